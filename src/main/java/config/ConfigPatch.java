package config;

/**
 * A stored class spec (JSON): the name of a class the SDK creates, of type T.
 */
public class ConfigPatch<T> {
    /**
     * This must be a fully qualified name, as Class.forName expects.
     */
    public String className;

    public ConfigPatch(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
