/*
 * Records which result listener belongs to which registry, as a registration handle.
 */
package app.bootstrap;

public final class ListenerBinding implements ListenerRegistry.Registration {

    public final ResultListener listener;
    public final ListenerRegistry registry;

    public ListenerBinding(ListenerRegistry registry, ResultListener listener) {
        this.registry = registry;
        this.listener = listener;
    }

}
