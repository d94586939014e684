package app.network;

import app.bootstrap.OkHttpClientConfigurer;
import app.bootstrap.UnifiedSdk;
import app.http.HttpClientFactory;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * The HTTP client the network probes use: the SDK's client setup, on the given connection pool.
 */
public class NetworkClient {
    public ConnectionPool pool;
    public OkHttpClient httpClient;

    public NetworkClient(Builder builder) {
    }

    /**
     * Each call builds a new client; pool is read when the client is built.
     */
    public OkHttpClient buildHttpClient() {
        final OkHttpClientConfigurer configurer = new OkHttpClientConfigurer(UnifiedSdk.getContext(), null, null, null);
        return HttpClientFactory.create(builder -> {
            configurer.configure(builder);
            // Set after the SDK setup, so it replaces any pool the configurer chose; with none,
            // OkHttp's default pool stays.
            if (pool != null) {
                builder.connectionPool(pool);
            }
        });
    }

    public static class Builder {
    }
}
