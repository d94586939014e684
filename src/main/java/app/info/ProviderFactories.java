package app.info;

public final class ProviderFactories {
    /**
     * The SDK's own AppInfoProvider, bound when the deps name none.
     */
    public static final AppInfoProvider DEFAULT = new AppInfoProvider() {
    };

    /**
     * Holds shared providers only; the private constructor keeps it from being instantiated.
     */
    private ProviderFactories() {
    }
}
