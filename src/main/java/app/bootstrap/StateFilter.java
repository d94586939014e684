package app.bootstrap;

import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;
import errors.WrongStateException;

public final class StateFilter implements Continuation {
    public final ConnectionState[] allowedStates;

    public StateFilter(ConnectionState[] connectionStateArr) {
        this.allowedStates = connectionStateArr;
    }

    /**
     * Passes only when the current state is in the allowed list, and then returns null. Any other
     * state fails with WrongStateException, and an empty list rejects every state.
     */
    @Override
    public final Object then(Task task) throws Exception {
        boolean z;
        ConnectionState[] connectionStateArr = this.allowedStates;
        ConnectionState connectionState = (ConnectionState) task.getResult();
        CarrierVpnClient.LOG.log(null, "Filter state got %s", connectionState);
        int length = connectionStateArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                z = false;
                break;
            } else if (connectionStateArr[i] == connectionState) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            return null;
        }
        throw new WrongStateException("Wrong state to call start");
    }
}
