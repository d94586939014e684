package app.bootstrap;

import android.content.Context;

/**
 * The parts a client of the SDK works with: the app context, the config store, the event bus and
 * the factory of the connect pipeline.
 */
public class ClientComponents {
    public final Context context;
    public final ConfigStore configStore;
    public final ListenerRegistry eventBus;
    public final ConnectionStarter.TaskFactory taskFactory;

    /**
     * Holds the four parts as given. None is checked for null.
     */
    public ClientComponents(Context context, ConfigStore configStore, ListenerRegistry eventBus, ConnectionStarter.TaskFactory taskFactory) {
        this.context = context;
        this.configStore = configStore;
        this.eventBus = eventBus;
        this.taskFactory = taskFactory;
    }
}
