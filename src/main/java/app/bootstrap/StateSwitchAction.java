/*
 * Posts carrier state events for client infos once a connect task has finished. For each info it
 * looks up the carrier's tracked state, and the first info with a known state posts that state and
 * ends the walk. Infos without a state post CONNECTED only when the connect task's result is a
 * non-zero Long, and the walk then continues.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import android.util.Pair;

import app.transfer.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

public final class StateSwitchAction implements Continuation<List<ClientInfo>, Void> {
    public final ReconnectManager reconnectManager;
    public final Task connectTask;

    public StateSwitchAction(ReconnectManager reconnectManager, Task task) {
        this.reconnectManager = reconnectManager;
        this.connectTask = task;
    }

    @Override
    public Void then(Task<List<ClientInfo>> task) throws Exception {
        ConnectionState state;
        // A non-Long result fails the cast, and a null result counts as no manual connect.
        Long manualConnect = (Long) connectTask.getResult();
        List<ClientInfo> clientInfos = task.getResult();
        if (clientInfos != null) {
            for (ClientInfo clientInfo : clientInfos) {
                state = reconnectManager.carrierTracker.stateOf(clientInfo.getCarrierId());
                if (state != null) {
                    ReconnectManager.LOGGER.debug(null, "Post StateSwitchEvent for state: %s info: %s", state, clientInfo);
                    reconnectManager.eventBus.dispatch(new CarrierInfoPair(Pair.create(state, clientInfo)));
                    return null;
                } else if (manualConnect != null && manualConnect.longValue() != 0) {
                    ReconnectManager.LOGGER.debug(null, "Post StateSwitchEvent for state: %s info: %s for manualConnect: %d", ConnectionState.CONNECTED, clientInfo, manualConnect);
                    reconnectManager.eventBus.dispatch(new CarrierInfoPair(Pair.create(ConnectionState.CONNECTED, clientInfo)));
                }
            }
        }
        return null;
    }
}
