package app.http;

import okhttp3.OkHttpClient;

/**
 * Builds the SDK's HTTP clients through a configurer.
 */
public final class HttpClientFactory {

    /**
     * Sets up the builder of an HTTP client; configurers may run one after another.
     */
    public interface Configurer {
        void configure(OkHttpClient.Builder builder);
    }

    /**
     * Each call starts from a fresh builder, so every client is independent; configurer must not
     * be null.
     */
    public static OkHttpClient create(Configurer configurer) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configurer.configure(builder);
        return builder.build();
    }
}
