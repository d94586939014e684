/*
 * Applies patches carried in a proxy peer's JSON to a config string. The patches must sit at
 * application.sd.patches in the peer JSON; they are applied through a ConfigPatcher built from the
 * config, and the rebuilt config is returned. If the peer JSON is empty or lacks the application
 * or sd object, the input config is returned unchanged. If any step throws, the throwable is
 * logged and the input config is also returned unchanged.
 */
package app.bootstrap;

import android.text.TextUtils;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging.Logger;
import core.ConfigPatcher;
import app.user.Credentials;

public class PatchingCredentialsSource implements HydraCredentialsSource.Patcher {

    public final Logger log;

    @Override
    public String patch(Credentials credentials, String config, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig) {
        String rawJsonPeer = proxyPeerParams.peerJson;
        if (TextUtils.isEmpty(rawJsonPeer)) {
            return config;
        }
        try {
            JSONObject rawPeer = new JSONObject(rawJsonPeer);
            ConfigPatcher patcher = new ConfigPatcher(config);
            JSONObject jsonApp = rawPeer.optJSONObject("application");
            if (jsonApp == null) {
                return config;
            }
            JSONObject jsonSd = jsonApp.optJSONObject("sd");
            if (jsonSd == null) {
                return config;
            }
            JSONArray patches = jsonSd.optJSONArray("patches");
            // When application.sd exists but has no patches array, build() still runs on the
            // unpatched ConfigPatcher. The result is then whatever the patcher produces from the
            // original config.
            if (patches != null) {
                patcher.applyPatches(patches);
            }
            return patcher.build();
        } catch (Throwable t) {
            // Catching Throwable also covers malformed peer JSON and failures inside
            // ConfigPatcher.
            log.error(t, "");
            return config;
        }
    }

    public PatchingCredentialsSource(Logger log) {
        this.log = log;
    }
}
