package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * Keeps the upload config the holder started with and passes it on.
 */
public final class ProbeStarter implements Continuation<Object, Object> {
    public final ConfigHolder configHolder;

    public ProbeStarter(ConfigHolder configHolder) {
        this.configHolder = configHolder;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // A new action per call. Its exceptions fail the returned task.
        return new ConfigUpdateAction(configHolder).then(task);
    }
}
