package app.bootstrap;

import errors.CnlBlockedException;

import app.events.ConnectionLostEvent;

/**
 * Reacts to SDK events. The two checks are independent, so one event could trigger both.
 */
public final class ErrorEventHandler implements ResultListener {

    public final ReconnectManager eventTarget;
    public final ConfigStore timeStorage;

    public ErrorEventHandler(final ReconnectManager eventTarget,
                             final ConfigStore timeStorage) {
        this.eventTarget = eventTarget;
        this.timeStorage = timeStorage;
    }

    @Override
    public void onResult(final Object o) {
        // Remember when the carrier reported a blocked connection
        if (o instanceof VpnErrorEvent && ((VpnErrorEvent) o).error.exception instanceof CnlBlockedException) {
            timeStorage.saveCnlBlockedTime(System.currentTimeMillis());
        }
        // Connection loss is delegated to the provider. Other event types are ignored.
        if (o instanceof ConnectionLostEvent) {
            eventTarget.handleConnectionLost();
        }
    }
}
