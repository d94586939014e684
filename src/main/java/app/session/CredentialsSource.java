package app.session;

/**
 * Where the partner API client keeps the VPN credentials; CredentialsManager is the one kind.
 */
public interface CredentialsSource {
}
