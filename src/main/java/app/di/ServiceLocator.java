package app.di;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's one registry: a class key maps to a ready instance, or to a factory that builds a new
 * object from the dependencies the caller hands over.
 */
public class ServiceLocator {
    /**
     * Created eagerly with the class, so getInstance always returns the same registry and needs no
     * lock.
     */
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * A key bound again replaces its binding. ConcurrentHashMap refuses null, so a null key throws
     * NullPointerException.
     */
    public final Map<Class<?>, Binding> bindings = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Binds instance, or fallback when instance is null, and returns the one bound.
     */
    public <T> T bind(Class<T> key, T instance, T fallback) {
        // When both are null the key is still bound, and resolve then returns null for it.
        T bound = instance != null ? instance : fallback;
        bindings.put(key, new Binding(bound, null));
        return bound;
    }

    /**
     * The bound instance; with none, a new object from the bound factory and deps; null when the
     * key is not bound.
     */
    @SuppressWarnings("unchecked")
    public <T> T resolve(Class<T> key, Map<String, Object> deps) {
        Binding binding = bindings.get(key);
        if (binding == null) {
            return null;
        }
        // A bound instance wins over a factory; a binding with neither yields null.
        if (binding.instance != null || binding.factory == null) {
            return (T) binding.instance;
        }
        // Each call builds a new object; deps goes to the factory as given.
        return (T) binding.factory.create(deps);
    }

    /**
     * Same as resolve.
     */
    public <T> T get(Class<T> key, Map<String, Object> deps) {
        return resolve(key, deps);
    }

    /**
     * Builds an object from named dependencies (for example "client" and "backend").
     */
    public interface Factory {
        Object create(Map<String, Object> deps);
    }

    public static final class Binding {
        public final Object instance;
        public final Factory factory;

        public Binding(Object instance, Factory factory) {
            this.instance = instance;
            this.factory = factory;
        }
    }
}
