package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a VPN session is started with: the virtual location (country), the start reason, the
 * transport name, extra values and the added transport settings. Stored as JSON.
 */
public class SessionConfig {
    private final String country;
    private final String reason;
    private final String transport;
    private final Map<String, String> extras;
    private final List<Object> transports;

    SessionConfig(Builder builder) {
        this.country = builder.country;
        this.reason = builder.reason;
        this.transport = builder.transport;
        this.extras = new HashMap<>(builder.extras);
        this.transports = new ArrayList<>(builder.transports);
    }

    public static SessionConfig empty() {
        return new Builder().build();
    }

    public String getCountry() {
        return country;
    }

    public String getReason() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * A builder holding this config's values, to change and build a new config.
     */
    public Builder edit() {
        Builder builder = new Builder();
        builder.country = country;
        builder.reason = reason;
        builder.transport = transport;
        builder.extras.putAll(extras);
        builder.transports.addAll(transports);
        return builder;
    }

    public static final class Builder {
        public final List<Object> transports = new ArrayList<>();
        private final Map<String, String> extras = new HashMap<>();
        private String country;
        private String reason;
        private String transport;

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
