package app.user;

/**
 * Status part of every partner API answer: "OK" or an error name, and a message.
 */
public class ServerResponse {
    /**
     * The fields are public, so the getters and direct access read the same value.
     */
    public String status;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
