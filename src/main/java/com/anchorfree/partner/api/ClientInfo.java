/*
 * ClientInfo can only be made through Builder, whose setters return the builder for chaining;
 * build copies both values into a new immutable ClientInfo, so later changes to the builder leave
 * it as it was.
 */
package com.anchorfree.partner.api;

/**
 * Which carrier (partner project) the SDK talks for, and the base URL of its backend.
 */
public class ClientInfo {
    private final String carrierId;
    private final String baseUrl;

    ClientInfo(Builder builder) {
        this.carrierId = builder.carrierId;
        this.baseUrl = builder.baseUrl;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static final class Builder {
        private String carrierId;
        private String baseUrl;

        public Builder carrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * build checks nothing, so a field that was never set stays null in the result.
         */
        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
