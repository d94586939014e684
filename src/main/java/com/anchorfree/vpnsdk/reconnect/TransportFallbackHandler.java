package com.anchorfree.vpnsdk.reconnect;

import app.bootstrap.TransportFallbackConfig;

/**
 * Reconnect handler that falls back to another transport, as its config says.
 */
public class TransportFallbackHandler {
    public final TransportFallbackConfig config;

    public TransportFallbackHandler(TransportFallbackConfig config) {
        // Kept by reference, null included; nothing is checked here.
        this.config = config;
    }
}
