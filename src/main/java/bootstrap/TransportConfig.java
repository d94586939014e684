package bootstrap;

import config.ConfigPatch;

/**
 * One transport the SDK can use, as the stored transports list names it: its name and the class
 * spec of its credentials provider factory.
 */
public class TransportConfig {
    public String name;
    public ConfigPatch<?> factory;

    public String getName() {
        return name;
    }

    public ConfigPatch<?> getFactory() {
        return factory;
    }

    @Override
    public String toString() {
        return "TransportConfig{name='" + name + "', factory=" + (factory == null ? null : factory.getClassName()) + '}';
    }
}
