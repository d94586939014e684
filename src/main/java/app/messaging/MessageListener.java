package app.messaging;

/**
 * Receives the text messages the VPN server sends to the client.
 */
public interface MessageListener {
    /**
     * Called on the thread that delivers the message.
     */
    void onMessage(String message);
}
