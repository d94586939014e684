package transports;

/**
 * Marks a transport that cannot pause; the VPN stops it instead.
 */
public interface NoPauseTransport {
}
