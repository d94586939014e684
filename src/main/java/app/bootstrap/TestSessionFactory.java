package app.bootstrap;

import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/**
 * What a connection test uses: the HTTP client and the URLs it picks one of.
 */
public class TestSessionFactory {
    /**
     * A supplier, so the client is fetched when get() is called, not when this factory is built.
     */
    public final Supplier<OkHttpClient> clientProvider;
    public final List<String> hosts;

    public TestSessionFactory(Supplier<OkHttpClient> clientProvider, List<String> hosts) {
        this.clientProvider = clientProvider;
        this.hosts = hosts;
    }
}
