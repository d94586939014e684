package app.bootstrap;

/**
 * The downloader of the SDK's remote files (the bypass and CNL lists), used by the file loader's
 * steps.
 */
public class ServiceComponent {
}
