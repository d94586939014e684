/*
 * Wraps one request and its listener so that applying them to the dispatcher's delegate can be
 * handed to an executor and run later, on whichever thread runs the task.
 */
package app.transfer;

import listeners.Listener;
import requests.Request;

public final class ApplyRequestRunnable implements Runnable {
    public final ExecutorCallbackDispatcher owner;
    public final Request request;
    public final Listener callback;

    public ApplyRequestRunnable(ExecutorCallbackDispatcher owner, Request request, Listener callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.delegate.apply(request, callback);
    }
}
