package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class ConfigUpdateAction implements Continuation<Object, ConfigHolder.Config> {
    public final ConfigHolder holder;

    public ConfigUpdateAction(ConfigHolder configHolder) {
        this.holder = configHolder;
    }

    @Override
    public ConfigHolder.Config then(Task task) throws Exception {
        ConfigHolder configHolder = this.holder;
        // A null result leaves the stored config as it was, but null is still returned.
        if (task.getResult() != null) {
            configHolder.config = (ConfigHolder.Config) task.getResult();
        }
        return (ConfigHolder.Config) task.getResult();
    }
}
