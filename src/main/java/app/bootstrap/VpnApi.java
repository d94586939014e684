package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import callbacks.CompletableCallback;

/**
 * The VPN of one carrier as the SDK's callers use it.
 */
public interface VpnApi {
    /**
     * Both calls report how they ended only through the callback.
     */
    void connect(SessionConfig sessionConfig, CompletableCallback callback);

    void stop(String reason, CompletableCallback callback);
}
