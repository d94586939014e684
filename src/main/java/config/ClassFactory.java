package config;

/**
 * Creates the class a spec names, with its public no-argument constructor.
 */
public enum ClassFactory {
    INSTANCE;

    public Object create(ConfigPatch<?> spec) {
        try {
            // Any reflective failure, including an exception thrown by the constructor, becomes an
            // IllegalArgumentException naming the class.
            return Class.forName(spec.getClassName()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + spec.getClassName(), e);
        }
    }
}
