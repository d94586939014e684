package app.transfer;

import android.os.Bundle;

import app.bootstrap.ConfigStore;
import app.bootstrap.GetTransportsCallable;
import app.bootstrap.ParsedRequest;
import app.bootstrap.RequestParser;
import app.bootstrap.TransportDescriptor;

import errors.InvalidTransportException;

import app.logging.Logger;

import app.connection.ServerConfig;

import app.callbacks.CallbackRegistry;

import bolts.Task;

import app.transport.TransportCreator;
import app.transport.TransportFactory;

import errors.TransportException;

import app.data.KeyValueStore;
import app.data.TransportStat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delegates every transport call to one active transport chosen by name. With none active, calls
 * do nothing and getters return neutral defaults.
 */
public class SwitchableTransport extends TransportBase {
    public static final Logger log = new Logger("SwitchableTransport");
    public final KeyValueStore secondaryStore;
    public final ConfigStore configStore;
    public RequestParser requestParser;
    public final CallbackRegistry callbacks;
    public TransportBase activeTransport = null;
    /**
     * Created transports are reused by name. Failed creations are not stored, so they are retried
     * on the next switch.
     */
    public Map<String, TransportBase> transportsByName = new HashMap<>();
    public final KeyValueStore primaryStore;
    public final TransportFactory factory;

    public SwitchableTransport(TransportFactory factory, RequestParser requestParser, ConfigStore configStore, CallbackRegistry callbacks, KeyValueStore primaryStore, KeyValueStore secondaryStore) {
        this.factory = factory;
        this.requestParser = requestParser;
        this.callbacks = callbacks;
        this.configStore = configStore;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    @Override
    public void onExtras(Bundle extras) {
        try {
            ParsedRequest parsedRequest = requestParser.parse(extras);
            Task task = Task.call(new GetTransportsCallable(configStore), configStore.executor);
            task.waitForCompletion();
            List<TransportDescriptor> transports = (List<TransportDescriptor>) task.getResult();
            // A null list leaves the active transport unchanged.
            if (transports == null) {
                return;
            }
            // Only the first descriptor whose name matches the requested transport is used.
            for (TransportDescriptor transport : transports) {
                if (!transport.getName().equals(parsedRequest.getPayload().getTransport())) {
                    continue;
                }
                switchTransport(transport);
                if (activeTransport != null) {
                    // The extras reach only the newly selected transport, and only when it could
                    // be created.
                    activeTransport.onExtras(extras);
                }
                return;
            }
        } catch (Throwable t) {
            log.error(t, "");
        }
    }

    @Override
    public void prepare() {
        if (activeTransport != null) {
            activeTransport.prepare();
        }
    }

    @Override
    public void addListener(ConnectionListener listener) {
        if (activeTransport != null) {
            activeTransport.addListener(listener);
        }
    }

    /**
     * An empty VpnInfo is returned rather than null when nothing is active.
     */
    @Override
    public VpnInfo getConfig() {
        if (activeTransport != null) {
            return activeTransport.getConfig();
        }
        return VpnInfo.empty();
    }

    /**
     * Both int getters return 0 when no transport is active.
     */
    @Override
    public int getIntValue(String valueName) {
        if (activeTransport != null) {
            return activeTransport.getIntValue(valueName);
        }
        return 0;
    }

    @Override
    public int getIntStatus() {
        if (activeTransport != null) {
            return activeTransport.getIntStatus();
        }
        return 0;
    }

    @Override
    public String getName() {
        if (activeTransport != null) {
            return activeTransport.getName();
        }
        return "";
    }

    @Override
    public List<TransportStat> getStats() {
        if (activeTransport != null) {
            return activeTransport.getStats();
        }
        return Collections.emptyList();
    }

    @Override
    public boolean supportsPause() {
        if (activeTransport != null) {
            return activeTransport.supportsPause();
        }
        return false;
    }

    @Override
    public void sendCommand(int commandName, Bundle extra) {
        if (activeTransport != null) {
            activeTransport.sendCommand(commandName, extra);
        }
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        if (activeTransport != null) {
            activeTransport.removeListener(listener);
        }
    }

    @Override
    public void reconnect() {
        if (activeTransport != null) {
            activeTransport.reconnect();
        }
    }

    @Override
    public void setProperty(String key, String value) {
        if (activeTransport != null) {
            activeTransport.setProperty(key, value);
        }
    }

    @Override
    public void disconnect() {
        if (activeTransport != null) {
            activeTransport.disconnect();
        }
    }

    @Override
    public void connect(ServerConfig serverConfig, ConnectCallback callback) throws InvalidTransportException, TransportException {
        switchTransport(requestParser.gson.fromJson(serverConfig.extras.getString("extra:transportid"), TransportDescriptor.class));
        // Thrown when no descriptor is found or its creator fails, so connect never silently does
        // nothing.
        if (activeTransport == null) {
            throw new InvalidTransportException();
        }
        activeTransport.connect(serverConfig, callback);
    }

    @Override
    public void updateConfig(ServerConfig config) {
        if (activeTransport != null) {
            activeTransport.updateConfig(config);
        }
    }

    /**
     * The cache lookup overwrites activeTransport first. A failed creation therefore leaves no
     * active transport, even if one was active before.
     */
    public final void switchTransport(TransportDescriptor transport) {
        activeTransport = transportsByName.get(transport.getName());
        if (activeTransport == null) {
            TransportBase created;
            try {
                // The descriptor names the creator class, which is instantiated by reflection.
                created = ((TransportCreator) Class.forName(transport.getSpec().getClassName()).getConstructor().newInstance()).create(factory.context, callbacks, primaryStore, secondaryStore);
            } catch (Throwable e) {
                TransportFactory.log.error(e, "");
                created = null;
            }
            activeTransport = created;
            if (activeTransport != null) {
                transportsByName.put(transport.getName(), activeTransport);
            }
        }
    }
}
