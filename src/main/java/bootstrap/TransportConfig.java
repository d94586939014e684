package bootstrap;

import app.bootstrap.TransportDescriptor;
import config.ConfigPatch;

/**
 * One transport the SDK can use, as the stored transports list names it: its name, the class spec
 * of its creator and the class spec of its credentials provider factory.
 */
public class TransportConfig extends TransportDescriptor {
    public ConfigPatch<?> factory;

    public ConfigPatch<?> getFactory() {
        return factory;
    }

    @Override
    public String toString() {
        // factory may be null, and is then printed as null without calling it.
        return "TransportConfig{name='" + name + "', factory=" + (factory == null ? null : factory.getClassName()) + '}';
    }
}
