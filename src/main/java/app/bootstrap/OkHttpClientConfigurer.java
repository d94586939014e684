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

public class OkHttpClientConfigurer implements HttpClientFactory.Configurer {
    public final Context context;
    public final PinningConfig pinningConfig;
    public final HttpClientFactory.Configurer next;
    public PinningHandler pinningHandler;
    public ab.h_2 connectionPool;

    public OkHttpClientConfigurer(Context context, PinningConfig pinningConfig,
                                  HttpClientFactory.Configurer next, SettingsPart settingsPart) {
        this.context = context;
        this.pinningConfig = pinningConfig;
        this.next = next;
        // Constructed with the values 0, 1 and NANOSECONDS.
        this.connectionPool = new ab.h_2(0, 1, TimeUnit.NANOSECONDS);
    }

    @Override
    public void configure(ab.v_2.b_2 builder) {
        SdkUtils.applyDefaults(builder);
        // These three durations are 10, 10 and 20 seconds.
        builder.b(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        builder.a(20, TimeUnit.SECONDS);

        // Restrict the client to HTTP/1.1.
        ab.w_2 http11 = ab.w_2.HTTP_1_1;
        // The list holds only HTTP/1.1, so the checks below always pass. They still guard the list
        // if its contents are changed.
        List<ab.w_2> protocols = new ArrayList<>(Collections.singletonList(http11));
        ab.w_2 h2PriorKnowledge = ab.w_2.H2_PRIOR_KNOWLEDGE;
        if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(http11)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(ab.w_2.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        // SPDY_3 is dropped if present before the list is frozen.
        protocols.remove(ab.w_2.SPDY_3);
        builder.b = Collections.unmodifiableList(protocols);
        builder.t = true;

        connectionPool.a();
        Objects.requireNonNull(connectionPool, "connectionPool == null");
        builder.p = connectionPool;

        // Pinning applies only with a config. If create returns null, no trust manager is set, but
        // the pinning handler is still installed.
        if (pinningConfig != null) {
            final PinnedTrustManager trustManager = PinnedTrustManager.create(context, pinningConfig);
            if (trustManager != null) {
                builder.q = trustManager;
            }

            pinningHandler = new PinningHandler(pinningConfig);
            builder.i = pinningHandler;
        }

        Logger logger = TlsSupport.LOGGER;
        // Force TLS 1.2 on API levels below 22.
        if (Build.VERSION.SDK_INT < 22) {
            // Below API 22, TLS 1.2 is requested explicitly. Any failure is logged and the builder
            // keeps its earlier socket settings.
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                builder.d(new Tls12SocketFactory(sslContext.getSocketFactory()));
                // The TLS 1.2 spec goes first in the list, ahead of ab.i_2.d and ab.i_2.e.
                ab.i_2.a_2 specBuilder = new ab.i_2.a_2(ab.i_2.c);
                specBuilder.f(ab.f0_2.TLS_1_2);
                ab.i_2 tls12Spec = new ab.i_2(specBuilder);
                List<ab.i_2> specs = new ArrayList<>();
                specs.add(tls12Spec);
                specs.add(ab.i_2.d);
                specs.add(ab.i_2.e);
                builder.c = bb.c_2.p(specs);
            } catch (Exception e) {
                logger.error(e, "Error while setting TLS 1.2");
            }
        }

        // The next configurer runs last, so its settings win over the ones above.
        if (next != null) {
            next.configure(builder);
        }
    }
}
