package app.bootstrap;

public final class ConfigUpdateAction implements o2.i_2<Object, ConfigHolder.Config> {
    public final ConfigHolder holder;

    public ConfigUpdateAction(ConfigHolder configHolder) {
        this.holder = configHolder;
    }

    @Override
    public ConfigHolder.Config a(o2.k_2 task) throws Exception {
        ConfigHolder configHolder = this.holder;
        // A null result leaves the stored config as it was, but null is still returned.
        if (task.l() != null) {
            configHolder.config = (ConfigHolder.Config) task.l();
        }
        return (ConfigHolder.Config) task.l();
    }
}
