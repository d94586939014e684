package app.bootstrap;

import java.util.concurrent.Executor;

import network.NetworkTypeSource;

/**
 * The SDK's reconnect manager: decides on reconnects from the network checks, the network type
 * and the bus events; its work runs on the executor.
 */
public class ConfigProvider {
    public final NetworkChecker networkChecker;
    public final NetworkTypeSource networkTypeSource;
    public final ListenerRegistry eventBus;
    public final ConfigStore configStore;
    public final Executor executor;

    public ConfigProvider(NetworkChecker networkChecker, NetworkTypeSource networkTypeSource, ListenerRegistry eventBus,
                          ConfigStore configStore, Executor executor) {
        this.networkChecker = networkChecker;
        this.networkTypeSource = networkTypeSource;
        this.eventBus = eventBus;
        this.configStore = configStore;
        this.executor = executor;
    }
}
