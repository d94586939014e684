package app.storage;

import app.bootstrap.PrefKeyBuilder;
import app.bootstrap.ReportTimeStore;
import app.clientfactory.ClientFactory;
import app.resources.ResourceResolver;

import com.google.gson.Gson;

/**
 * The SDK's own ClientFactory, over the report time store, Gson, the carrier key builder and the
 * app's resources.
 */
public class ClientFactoryImpl implements ClientFactory {
    public final ReportTimeStore reportTimeStore;
    public final Gson gson;
    public final PrefKeyBuilder keyBuilder;
    public final ResourceResolver resources;

    public ClientFactoryImpl(ReportTimeStore reportTimeStore, Gson gson, PrefKeyBuilder keyBuilder, ResourceResolver resources) {
        // The constructor only stores its four dependencies and reads none of them, so the order
        // they are built in does not matter.
        this.reportTimeStore = reportTimeStore;
        this.gson = gson;
        this.keyBuilder = keyBuilder;
        this.resources = resources;
    }
}
