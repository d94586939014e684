/*
 * Configures an OkHttp client builder with defaults, timeouts, an HTTP/1.1-only protocol list, a
 * shared connection pool, optional certificate pinning and, below API level 22, a TLS 1.2 socket
 * factory and connection specs. The optional next configurer runs last, so any setting it makes
 * overrides the ones made here.
 */
package app.bootstrap;

import android.content.Context;
import android.os.Build;

import app.http.HttpClientFactory;
import app.logging.Logger;
import app.pinning.PinnedTrustManager;
import app.pinning.PinningConfig;
import app.pinning.PinningHandler;
import app.theme.SdkUtils;
import app.tls.Tls12SocketFactory;
import app.tls.TlsSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

public class OkHttpClientConfigurer implements HttpClientFactory.Configurer {
    public final Context context;
    public final PinningConfig pinningConfig;
    /**
     * Configurer chained after this one; null ends the chain.
     */
    public final HttpClientFactory.Configurer next;
    /**
     * Replaced on each configure call that has a non-null pinning config, and stays null
     * otherwise.
     */
    public PinningHandler pinningHandler;
    public ConnectionPool connectionPool;

    public OkHttpClientConfigurer(Context context, PinningConfig pinningConfig,
                                  HttpClientFactory.Configurer next, SettingsPart settingsPart) {
        this.context = context;
        this.pinningConfig = pinningConfig;
        this.next = next;
        // The pool keeps zero idle connections with a one-nanosecond keep-alive, so a connection
        // is not reused once it goes idle.
        this.connectionPool = new ConnectionPool(0, 1, TimeUnit.NANOSECONDS);
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {
        SdkUtils.applyDefaults(builder);
        // Connect and read time out after 10 seconds, writes after 20 seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        // Restrict the client to HTTP/1.1.
        Protocol http11 = Protocol.HTTP_1_1;
        List<Protocol> protocols = new ArrayList<>(Collections.singletonList(http11));
        Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
        // With the list fixed to a single HTTP/1.1 entry none of these checks throws; they only
        // come into play if the list is changed.
        if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(http11)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.protocols(Collections.unmodifiableList(protocols));
        builder.retryOnConnectionFailure(true);

        // The same pool instance is handed to every builder this configurer sees, so idle
        // connections are evicted before it is attached again.
        connectionPool.evictAll();
        Objects.requireNonNull(connectionPool, "connectionPool == null");
        builder.connectionPool(connectionPool);

        // Pinning is skipped entirely with a null config; a null trust manager keeps the default
        // socket factory, but the certificate pinner is still installed.
        if (pinningConfig != null) {
            final PinnedTrustManager trustManager = PinnedTrustManager.create(context, pinningConfig);
            if (trustManager != null) {
                builder.sslSocketFactory(trustManager.socketFactory(), trustManager);
            }

            pinningHandler = new PinningHandler(pinningConfig);
            builder.certificatePinner(pinningHandler.pinner);
        }

        Logger logger = TlsSupport.LOGGER;
        // Force TLS 1.2 on API levels below 22.
        if (Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
                // The TLS 1.2 spec goes first in the list, ahead of COMPATIBLE_TLS and CLEARTEXT.
                ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                specBuilder.tlsVersions(TlsVersion.TLS_1_2);
                ConnectionSpec tls12Spec = specBuilder.build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(tls12Spec);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(specs);
            } catch (Exception e) {
                // Any failure is logged, and the builder keeps whatever socket factory and specs
                // it already had.
                logger.error(e, "Error while setting TLS 1.2");
            }
        }

        if (next != null) {
            next.configure(builder);
        }
    }
}
