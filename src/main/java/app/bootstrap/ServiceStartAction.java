package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import app.concurrent.TaskRunner;
import app.settings.ConnectionSettings;
import app.transfer.ConnectionState;

public final class ServiceStartAction implements Continuation<Object, Void> {
    public final List servers;
    public final ConnectionSettings settings;
    public final TransportSpec transport;
    public final ConnectionState vpnState;

    public ServiceStartAction(List servers, ConnectionSettings settings, TransportSpec transport, ConnectionState vpnState) {
        this.servers = servers;
        this.settings = settings;
        this.transport = transport;
        this.vpnState = vpnState;
    }

    @Override
    public Void then(Task<Object> task) throws Exception {
        List servers = this.servers;
        ConnectionSettings connectionSettings = this.settings;
        TransportSpec transportSpec = this.transport;
        ConfigHolder.Config config = (ConfigHolder.Config) task.getResult();
        ConnectionState connectionState = this.vpnState;
        TaskRunner.INSTANCE.run(new ServiceStartJob(servers, connectionSettings, transportSpec, config, connectionState));
        return null;
    }
}
