package service;

import android.os.Bundle;

import app.connection.ServerConfig;
import app.transfer.ConnectionState;

/**
 * The VPN core's current state, with the config it was reached with and the session's tracking
 * data. Writers lock the holder.
 */
public class StateHolder {
    /**
     * volatile lets readers skip the lock; the state starts at IDLE before any connection.
     */
    public volatile ConnectionState state = ConnectionState.IDLE;
    public volatile ServerConfig config;
    /**
     * Bundle is not thread-safe, so write to it under the holder's lock.
     */
    public final Bundle sessionData = new Bundle();

    public ConnectionState current() {
        return state;
    }
}
