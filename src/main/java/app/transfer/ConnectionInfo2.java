package app.transfer;

/**
 * The VPN connection's info as the service reports it.
 */
public class ConnectionInfo2 {
}
