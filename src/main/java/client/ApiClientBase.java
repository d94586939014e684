package client;

/**
 * A client of the partner API (PartnerApiClient); the backend keeps it under this type.
 */
public interface ApiClientBase {
}
