/*
 * Lets a chain go on only when the current connection state is one of the allowed states.
 * Otherwise it throws WrongStateException.
 */
package app.bootstrap;

import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;
import errors.WrongStateException;

public final class StateFilter implements Continuation {
    public final ConnectionState[] allowedStates;

    public StateFilter(ConnectionState[] allowedStates) {
        this.allowedStates = allowedStates;
    }

    @Override
    public final Object then(Task task) throws Exception {
        boolean allowed;
        ConnectionState connectionState = (ConnectionState) task.getResult();
        CarrierVpnClient.LOG.log(null, "Filter state got %s", connectionState);
        // This is a linear search by identity. For example, with allowed {IDLE} and state IDLE it
        // stops at i=0 with allowed true. An empty array always ends with allowed false.
        int length = allowedStates.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                allowed = false;
                break;
            } else if (allowedStates[i] == connectionState) {
                allowed = true;
                break;
            } else {
                i++;
            }
        }
        if (allowed) {
            // Returns null on a match because the next step uses only success or failure.
            return null;
        }
        throw new WrongStateException("Wrong state to call start");
    }
}
