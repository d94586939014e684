/*
 * Stores a non-null task result as the holder's config and passes the same result on; a null
 * result leaves the stored config unchanged and is returned as null.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class ConfigUpdateAction implements Continuation<Object, ConfigHolder.Config> {
    public final ConfigHolder holder;

    public ConfigUpdateAction(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public ConfigHolder.Config then(Task task) throws Exception {
        if (task.getResult() != null) {
            holder.config = (ConfigHolder.Config) task.getResult();
        }
        return (ConfigHolder.Config) task.getResult();
    }
}
