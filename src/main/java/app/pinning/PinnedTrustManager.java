/*
 * Wraps the platform's default X509 trust manager and forwards every check to it unchanged. create
 * finds that manager through a TrustManagerFactory built on the system key store. socketFactory
 * builds a TLS context around this wrapper and returns that context's socket factory.
 */
package app.pinning;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's trust checks, for a client that also pins certificates; socketFactory() makes
 * TLS sockets that use it.
 */
public class PinnedTrustManager implements X509TrustManager {
    /**
     * The platform manager that every trust check and the issuer list are forwarded to.
     */
    public final X509TrustManager platform;

    public PinnedTrustManager(X509TrustManager platform) {
        this.platform = platform;
    }

    /**
     * Null when the platform has no X509 trust manager.
     */
    public static PinnedTrustManager create(Context context, PinningConfig config) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificate
            // authorities.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, the loop ends and null
            // is returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return new PinnedTrustManager((X509TrustManager) manager);
                }
            }
        } catch (Exception e) {
            // Any setup failure, such as an unsupported algorithm, also yields null, so callers
            // must handle null.
            return null;
        }
        return null;
    }

    public SSLSocketFactory socketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source take the defaults, and this wrapper is
            // the only trust manager.
            context.init(null, new TrustManager[]{this}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Turns the checked failures of context setup into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
