package app.bootstrap;

import java.util.concurrent.Executor;

import app.connection.StopRequest;
import app.di.ServiceLocator;
import callbacks.ResultCallback;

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
        eventBus.register(new ErrorEventHandler(this, configStore));
    }

    /**
     * The VPN lost its connection. With reconnects on (the stored reconnect setting) the VPN
     * service reconnects by itself; with them off the VPN is stopped.
     */
    public void handleConnectionLost() {
        configStore.isConnected().onSuccess(task -> {
            if (!task.getResult()) {
                AccountRepository repository = ServiceLocator.get().resolve(AccountRepository.class, null);
                repository.components.send(new StopRequest(ResultCallback.NOOP));
            }
            return null;
        }, executor);
    }
}
