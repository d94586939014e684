package app.clientfactory;

/**
 * Request bookkeeping of a partner API client; TokenStorage is the one kind.
 */
public interface ClientSession {
}
