package status;

/**
 * A transport's report on its tunnel, as a status text.
 */
public class StatusUpdate {
    /**
     * Free-form text from the transport; it is not parsed here.
     */
    public final String status;

    public StatusUpdate(String status) {
        this.status = status;
    }
}
