/*
 * Pairs a selected TransportConfig with its provider, which is null when building the provider
 * failed.
 */
package app.transport;

import bootstrap.TransportConfig;

import credentials.CredentialsProvider;

public class TransportEntry {
    public final TransportConfig carrier;
    public final CredentialsProvider transport;

    public TransportEntry(TransportConfig carrier, CredentialsProvider transport) {
        this.carrier = carrier;
        this.transport = transport;
    }
}
