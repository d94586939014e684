package app.delegate;

/**
 * A stored class spec: the name of the class to create.
 */
public class ConfigPatch {
    /**
     * Must be a fully qualified class name, since DelegateFactory passes it to Class.forName.
     */
    public String className;

    public ConfigPatch(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
