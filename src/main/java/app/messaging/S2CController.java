package app.messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The server-to-client message channel of a VPN session: once started it handles its server's
 * messages and hands each to its listeners.
 */
public class S2CController {
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * Listeners can be added while a message is delivered; each delivery goes over a snapshot.
     */
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    public final Delegate delegate;
    public final Server server = new Server();

    public S2CController(Delegate delegate) {
        this.delegate = delegate;
    }

    public void onMessage(String message) {
        // Listeners run in order on the caller's thread; one that throws stops delivery to the
        // rest.
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    /**
     * Told once, when the channel starts.
     */
    public interface Delegate {
        void onMessage(S2CController controller);
    }

    /**
     * The message source; messages reach the controller set as its handler.
     */
    public static class Server {
        /**
         * volatile so a handler set on one thread is seen by send on another. Until one is set,
         * messages are dropped.
         */
        public volatile S2CController handler;

        public void send(String message) {
            // Read once, so a handler cleared meanwhile is never called through null.
            S2CController target = handler;
            if (target != null) {
                target.onMessage(message);
            }
        }
    }
}
