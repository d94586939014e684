package app.bootstrap;

import errors.CnlBlockedException;

import app.events.ConnectionLostEvent;

/**
 * Reacts to SDK events. The two checks are independent, so one event could trigger both.
 */
public final class ErrorEventHandler implements ResultListener {

    public final ReconnectManager reconnectManager;
    public final ConfigStore configStore;

    public ErrorEventHandler(final ReconnectManager reconnectManager,
                             final ConfigStore configStore) {
        this.reconnectManager = reconnectManager;
        this.configStore = configStore;
    }

    @Override
    public void onResult(final Object event) {
        // Remember when the carrier reported a blocked connection
        if (event instanceof VpnErrorEvent && ((VpnErrorEvent) event).error.exception instanceof CnlBlockedException) {
            configStore.saveCnlBlockedTime(System.currentTimeMillis());
        }
        // Connection loss is delegated to the reconnect manager. Other event types are ignored.
        if (event instanceof ConnectionLostEvent) {
            reconnectManager.handleConnectionLost();
        }
    }
}
