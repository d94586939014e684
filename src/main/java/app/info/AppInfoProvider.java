package app.info;

/**
 * Information about the host app, bound in the service locator (the class named by
 * DepsConfig.appInfoClass, or ProviderFactories.DEFAULT).
 */
public interface AppInfoProvider {
}
