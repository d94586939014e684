package app.transfer;

import java.util.concurrent.Executor;

import config.ConnectionEvent;
import data.Result;
import messages.Message;
import state.Status;

/**
 * Each listener call is posted to executor as a task. The caller returns without waiting for
 * delegate to run.
 */
public class ExecutorCallbackDispatcher implements listeners.TransportListener {
	public final listeners.TransportListener delegate;
	public final Executor executor;

	@Override
	public void onMessage(Message message, Result result) {
		MessageTask task = new MessageTask(this, message, result);
		this.executor.execute(task);
	}

	@Override
	public void onStatusChanged(Status status) {
		StatusTask task = new StatusTask(this, status);
		this.executor.execute(task);
	}

	@Override
	public void onConnectionEvent(ConnectionEvent event) {
		EventTask task = new EventTask(this, event);
		this.executor.execute(task);
	}

	public ExecutorCallbackDispatcher(Executor executor, listeners.TransportListener delegate) {
		this.executor = executor;
		this.delegate = delegate;
	}
}
