package com.anchorfree.vpnsdk.reconnect;

/**
 * Reconnect handler for a captive portal, tried up to the given number of times.
 */
public class CaptivePortalReconnectionHandler {
    public final int retries;

    public CaptivePortalReconnectionHandler(int retries) {
        // Stored as given; zero or negative counts are not checked here.
        this.retries = retries;
    }
}
