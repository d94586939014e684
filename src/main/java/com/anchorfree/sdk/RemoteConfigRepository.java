package com.anchorfree.sdk;

/**
 * The stored remote config of a carrier.
 */
public class RemoteConfigRepository {
    /**
     * How old a stored remote config may be when a reconnect or restart reuses it: one hour.
     */
    public static final long b = 3600000L;
}
