package session;

import requests.Request;

/**
 * A request sent and still waiting for its answer.
 */
public class PendingRequest {
    public final Request request;
    /**
     * Time it was sent, as given by the caller.
     */
    public final long sentAt;

    public PendingRequest(Request request, long sentAt) {
        this.request = request;
        this.sentAt = sentAt;
    }
}
