package app.delegate;

/**
 * Creates the class a spec names with its no-argument constructor.
 */
public final class DelegateFactory {
    public static final DelegateFactory instance = new DelegateFactory();

    public Object create(ConfigPatch config) throws Exception {
        // The class must have a public no-argument constructor. A missing class or constructor, or
        // a constructor that throws, ends in an exception to the caller.
        return Class.forName(config.getClassName()).getConstructor().newInstance();
    }
}
