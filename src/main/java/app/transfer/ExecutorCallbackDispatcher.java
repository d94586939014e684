/*
 * TransportListener wrapper that turns every call (apply, applyState and onEvent) into a runnable
 * holding this dispatcher and the arguments, and passes that runnable to the given executor. The
 * thread and the timing of the delegated work therefore depend on the executor that was supplied,
 * not on the caller.
 */
package app.transfer;

import java.util.concurrent.Executor;

import app.connection.ConnectionEvent;
import listeners.Listener;
import requests.Request;
import session.PendingRequest;

public class ExecutorCallbackDispatcher implements listeners.TransportListener {
	public final listeners.TransportListener delegate;
	public final Executor executor;

	@Override
	public void apply(Request request, Listener callback) {
		ApplyRequestRunnable task = new ApplyRequestRunnable(this, request, callback);
		this.executor.execute(task);
	}

	@Override
	public void applyState(PendingRequest state) {
		ApplyStateRunnable task = new ApplyStateRunnable(this, state);
		this.executor.execute(task);
	}

	@Override
	public void onEvent(ConnectionEvent event) {
		DeliverEventTask task = new DeliverEventTask(this, event);
		this.executor.execute(task);
	}

	public ExecutorCallbackDispatcher(Executor executor, listeners.TransportListener delegate) {
		this.executor = executor;
		this.delegate = delegate;
	}
}
