// Stand-in for the native VPN transport that a transports config names by class (on a phone, a tunnel protocol in native code). It connects at once without a device: it reports CONNECTED, counts the bytes it is handed, and stops when asked. A test acting as the network hands it traffic or drops its connection.
package transports;

import android.content.Context;

import app.connection.ServerConfig;
import app.data.KeyValueStore;
import app.transfer.ConnectionState;
import app.transfer.TransportBase;
import app.transfer.VpnInfo;
import callbacks.ResultCallback;
import service.CallbackRegistry;

public class StandInTransport extends TransportBase {
    public static volatile StandInTransport last;

    public volatile ConnectionState state = ConnectionState.IDLE;
    public volatile ServerConfig config;
    public long received;
    public long sent;

    @Override
    public VpnInfo getConfig() {
        return new VpnInfo(getName(), state);
    }

    @Override
    public String getName() {
        return "stand-in";
    }

    @Override
    public void connect(ServerConfig config, ResultCallback callback) {
        this.config = config;
        received = 0;
        sent = 0;
        state = ConnectionState.CONNECTED;
        notifyStateChanged(state);
        callback.onComplete();
    }

    @Override
    public void reconnect() {
        state = ConnectionState.CONNECTED;
        notifyStateChanged(state);
    }

    @Override
    public void disconnect() {
        state = ConnectionState.IDLE;
        notifyStateChanged(state);
        notifyStopped();
    }

    /**
     * The network carried bytes through the tunnel.
     */
    public synchronized void transfer(long receivedBytes, long sentBytes) {
        received += receivedBytes;
        sent += sentBytes;
        notifyTrafficStats(received, sent);
    }

    /**
     * The network dropped the connection.
     */
    public void dropConnection() {
        state = ConnectionState.IDLE;
        notifyStopped();
    }

    public static class Creator implements TransportCreator {
        @Override
        public TransportBase create(Context context, CallbackRegistry callbacks, KeyValueStore primaryStore, KeyValueStore secondaryStore) {
            last = new StandInTransport();
            return last;
        }
    }
}
