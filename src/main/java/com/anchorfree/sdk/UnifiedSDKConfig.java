package com.anchorfree.sdk;

/**
 * How a carrier's SDK calls back: on the UI thread or on a background thread.
 */
public class UnifiedSDKConfig {
    public enum CallbackMode {
        UI,
        BACKGROUND
    }

    public final CallbackMode mode;

    /**
     * Kept as given, null included; nothing here checks it.
     */
    public UnifiedSDKConfig(CallbackMode mode) {
        this.mode = mode;
    }

    public CallbackMode getMode() {
        return mode;
    }
}
