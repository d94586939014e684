package app.clientfactory;

/**
 * Builds the backend clients of the SDK; bound in the service locator (the class named by
 * DepsConfig.clientFactoryClass, or app.storage.ClientFactoryImpl).
 */
public interface ClientFactory {
}
