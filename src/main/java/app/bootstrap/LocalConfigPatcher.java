/*
 * Patcher that applies a fixed JSON array of patch operations to each input config string. When no
 * patch is set, or when parsing or applying throws anything, the input config is returned
 * unchanged and the error is only logged. The credentials, proxy peer params and session config
 * arguments are not read.
 */
package app.bootstrap;

import android.text.TextUtils;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import org.json.JSONArray;

import app.logging.Logger;
import app.patch.ConfigPatch;
import app.user.Credentials;

public class LocalConfigPatcher implements HydraCredentialsSource.Patcher {

    public final Logger log;
    public final String patchJson;

    public LocalConfigPatcher(Logger logger, String patchJson) {
        this.log = logger;
        this.patchJson = patchJson;
    }

    @Override
    public String patch(Credentials credentials, String inputConfig, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig) {
        try {
            if (!TextUtils.isEmpty(patchJson)) {
                // The patch JSON is parsed again on every call, not once at construction.
                JSONArray patchOperations = new JSONArray(patchJson);
                ConfigPatch patch = new ConfigPatch(inputConfig);
                patch.apply(patchOperations);
                return patch.toJsonString();
            }
        } catch (Throwable t) {
            log.error(t, "");
        }
        return inputConfig;
    }
}
