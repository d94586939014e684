package app.patch;

/**
 * A stored class spec (the config patcher or tracker delegate to create), under the name its
 * loaders read it as.
 */
public class ConfigPatcher extends config.ConfigPatch<Object> {
    public ConfigPatcher(String className) {
        // className names the class to create and is passed on unchanged.
        super(className);
    }
}
