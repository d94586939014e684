/*
 * Adds a bypass transport to a session config when a downloaded bypass list file exists for one of
 * the known carriers. It builds a config store over the caller's context and blocks until the
 * carrier list loads. It then looks up each carrier's stored file path and attaches the first
 * non-empty file it finds. If the wait is interrupted, the given config is returned as it came in.
 */
package app.bootstrap;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.resources.ResourceResolver;
import app.di.ServiceLocator;
import bolts.Task;
import app.transport.TransportSettings;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BypassSessionConfigProvider implements SessionConfigPatcher {

    @Override
    public SessionConfig patchSessionConfig(Context context, SessionConfig config) {
        try {
            PreferenceStore prefs = ServiceLocator.getInstance().get(PreferenceStore.class, null);
            ListenerRegistry registry = ServiceLocator.getInstance().get(ListenerRegistry.class, null);
            ResourceResolver resolver = new ResourceResolver(context);
            ConfigStore store = new ConfigStore(DirectExecutor.INSTANCE, resolver);
            Task<List<ClientInfo>> carriersTask = store.getClientInfoList();
            // Blocks the calling thread until the carrier list task finishes; an interruption here
            // ends in the catch below.
            carriersTask.waitForCompletion();
            List<ClientInfo> carriers = carriersTask.getResult();
            SessionConfig.Builder sessionConfigBuilder = config.edit();
            if (carriers != null) {
                for (ClientInfo carrier : carriers) {
                    // The key joins the fixed prefix, the bpl tag and the carrier id, so carrier
                    // 42 reads pref:remote:file:path:bpl:42.
                    File file = new File(prefs.getString(String.format("pref:remote:file:path:%s:%s", "bpl", carrier.getCarrierId()), ""));
                    // A file that is present but zero-length is skipped too, so an empty list
                    // never becomes a transport.
                    if (file.exists() && file.length() > 0L) {
                        TransportSettings.Bypass transport = new TransportSettings.Bypass(
                                "bypass",
                                Collections.emptyMap(),
                                file.getAbsolutePath()
                        );
                        sessionConfigBuilder.transports.add(transport);
                        // Only the first carrier with a usable file contributes; later carriers
                        // are not checked.
                        break;
                    }
                }
            }
            return sessionConfigBuilder.build();
        } catch (InterruptedException e) {
            return config;
        }
    }
}
