package app.transfer;

import listeners.Listener;
import requests.Request;

/**
 * Runs the delegate's apply with the captured request and callback on the executing thread.
 */
public final class ApplyRequestRunnable implements Runnable {
    public final ExecutorCallbackDispatcher service;
    public final Request request;
    public final Listener callback;

    public ApplyRequestRunnable(ExecutorCallbackDispatcher service, Request request, Listener callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        ExecutorCallbackDispatcher service = this.service;
        Request request = this.request;
        Listener callback = this.callback;
        service.delegate.apply(request, callback);
    }
}
