package app.transport;

import android.os.Bundle;

import bootstrap.SessionConfig;

import credentials.CredentialsProvider;

import token.TokenSource;

/**
 * One credentials load: the chosen transport's provider with what it is asked for, and what the
 * result is tagged with (parent carrier, protocol, the transport entry).
 */
public class LoadRequest {
    /**
     * This field holds the credentials provider the load calls, not a transport name.
     */
    public final CredentialsProvider transport;
    public final String query;
    public final TokenSource token;
    public final String parentCarrier;
    public final String protocol;
    public final SessionConfig session;
    public final Bundle extras;
    public final TransportEntry entry;

    /**
     * Every argument is stored as given, and none is checked for null.
     */
    public LoadRequest(CredentialsProvider transport, String query, TokenSource token, String parentCarrier, String protocol,
                       SessionConfig session, Bundle extras, TransportEntry entry) {
        this.transport = transport;
        this.query = query;
        this.token = token;
        this.parentCarrier = parentCarrier;
        this.protocol = protocol;
        this.session = session;
        this.extras = extras;
        this.entry = entry;
    }
}
