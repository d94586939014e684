package app.transfer;

/**
 * The transport a session runs on, as an info report names it.
 */
public class TransferSettings {
    /**
     * Set once at construction and never changed afterwards.
     */
    public final String transport;

    public TransferSettings(String transport) {
        this.transport = transport;
    }
}
