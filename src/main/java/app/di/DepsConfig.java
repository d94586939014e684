package app.di;

/**
 * Class names of the parts an app may replace, read with Gson from the string resource
 * "com.anchorfree.vpnsdk.deps"; a name left out (null) keeps the SDK's own part.
 */
public class DepsConfig {
    /**
     * Public and non-final so Gson can set them; names left out stay null.
     */
    public String preferencesClass;
    public String appInfoClass;
    public String clientFactoryClass;
}
