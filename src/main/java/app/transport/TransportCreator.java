/*
 * Runs as CredentialsSource's continuation over a list of TransportConfig objects. An empty
 * transportName takes the first config; otherwise a scan keeps the last config whose name matches.
 * A missing provider is built by reflection with its own ConnectController and PartnerBackend,
 * then stored in the source's cache even when the build failed.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.bootstrap.PartnerBackend;
import app.bootstrap.ConfigStore;
import app.bootstrap.ConnectController;
import app.bootstrap.RemoteFileListener;
import bootstrap.TransportConfig;

import com.anchorfree.partner.api.ClientInfo;

import credentials.CredentialsProvider;

import factory.TransportFactory;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.Executors;

import app.theme.SdkUtils;

/**
 * Picks a TransportConfig from task.getResult() and pairs it with a provider, which is built on
 * first use and then cached.
 */
public final class TransportCreator implements Continuation {

    public final CredentialsSource source;
    public final String transportName;
    public final ClientInfo info;
    public final RemoteFileListener transportConfig;

    public TransportCreator(CredentialsSource source, String name, ClientInfo info, RemoteFileListener transportConfig) {
        this.source = source;
        this.transportName = name;
        this.info = info;
        this.transportConfig = transportConfig;
    }

    @Override
    public final Object then(Task task) {
        // A faulted config load has a null result here and so returns null.
        List configs = (List) task.getResult();
        if (configs != null) {
            TransportConfig selected;
            // With configs [a, b], name "" picks a, "b" picks b and "c" picks nothing; an empty
            // list with an empty name also picks nothing.
            if (TextUtils.isEmpty(transportName) && configs.size() > 0) {
                selected = (TransportConfig) configs.get(0);
            } else {
                selected = null;
                for (TransportConfig candidate : (List<TransportConfig>) configs) {
                    // Later matches overwrite earlier ones, so with duplicate names the last wins.
                    if (candidate.getName().equals(transportName)) {
                        selected = candidate;
                    }
                }
            }
            CredentialsSource.LOG.debug(null, "Ensure transport: %s", selected);
            if (selected != null) {
                // Name n, base url u and carrier c give key n:u:c, so the same transport for
                // another backend or carrier gets its own provider.
                String key = String.format("%s:%s:%s", selected.getName(), info.getBaseUrl(), info.getCarrierId());
                CredentialsProvider transport = source.cache.get(key);
                // A key whose build failed holds null, so the next call rebuilds it.
                if (transport == null) {
                    ConfigStore config = source.config;
                    ConnectController controller = new ConnectController(config, "creds", source.mediator, true);
                    TransportFactory loader = source.transportLoader;
                    // transports are created reflectively and cached per name, base url and carrier
                    try {
                        TransportFactory.LOG.debug(null, "Try to create transport for name %s", selected);
                        Constructor<?> constructor = Class.forName(selected.getFactory().getClassName())
                                .getConstructor(Context.class, Bundle.class, PartnerBackend.class, RemoteFileListener.class, ConfigStore.class);
                        // Each build gets a new empty Bundle and a new single-thread executor for
                        // its backend.
                        Bundle bundle = new Bundle();
                        Context context = loader.context;
                        PartnerBackend backend = SdkUtils.createBackend(context, info, "3.5.0", SdkUtils.getDeviceId(context),
                                controller, Executors.newSingleThreadExecutor());
                        transport = (CredentialsProvider) constructor.newInstance(loader.context, bundle, backend, transportConfig, config);
                    } catch (Throwable throwable) {
                        // The entry below is still returned with a null provider, which
                        // RemoteConfigFunction rejects and PreloadFunction skips.
                        TransportFactory.LOG.error(throwable, "");
                        transport = null;
                    }
                    source.cache.put(key, transport);
                }
                return new TransportEntry(selected, transport);
            }
        }
        // Null when task.getResult() is null or no config was selected.
        return null;
    }
}
