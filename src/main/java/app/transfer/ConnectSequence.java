/*
 * Continuation that builds the whole connect pipeline as a chain of Bolts tasks, stores the
 * chain's last task in controller.connectTask and returns null rather than the chain. The steps
 * run in this order: bind the service, fetch credentials, connect, transport connect, store
 * credentials, start the VPN, stop-service handling, session connect, then tracking cleanup. The
 * success-only links skip their work when an earlier link failed or was cancelled, and the failure
 * passes down to the two continueWithTask links, which run on every outcome. Work moves between
 * controller.executor and the background executor, and some links take the connector's token.
 */
package app.transfer;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Executor;

import service.CredentialsHolder;
import bolts.CancellationToken;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

public final class ConnectSequence implements Continuation {
	public final VpnCore controller;
	public final Bundle extras;
	public final String virtualLocation;
	public final String reason;
	public final app.connection.ConnectRequest request;
	public final callbacks.ResultCallback callback;

	@Override
	public final Object then(Task task) {
		Objects.requireNonNull(controller);
		// The connector's cancellation token. Stages that take it share it,
		// so one cancel reaches all of them.
		CancellationToken canceller = controller.connector.cancellation.getToken();
		Objects.requireNonNull(canceller);
		CredentialsHolder credentials = controller.holder;
		Objects.requireNonNull(credentials);
		CancelCredentialsTask cancelTask = new CancelCredentialsTask(credentials);
		// Once registered, cancelling the token also asks the credentials provider to cancel.
		canceller.register(cancelTask);
		// One mutable holder is shared by the store step and the cleanup step, so a value set in
		// one can be read in the other.
		Capture completer = new Capture<>();
		ConnectionState currentState = controller.state.current();
		// The chain starts from the state read now, not from the state at the time the bind step
		// runs.
		Task stateTask = Task.forResult(currentState);
		BindServiceContinuation bindContinuation = new BindServiceContinuation(controller, canceller);
		Executor executor = controller.executor;
		// continueWith runs even on a faulted input; with the token, the link is cancelled instead
		// if the token is cancelled first.
		Task bindTask = stateTask.continueWith(bindContinuation, executor, canceller);
		ConnectCredentialsHandler credentialsHandler = new ConnectCredentialsHandler(controller);
		Executor background = Task.BACKGROUND_EXECUTOR;
		// A null token means this link and the next two do not watch the token themselves, but
		// they still skip when an earlier link failed or was cancelled.
		Task credentialsTask = bindTask.onSuccess(credentialsHandler, background, null);
		ConnectContinuation connectContinuation = new ConnectContinuation(controller, extras, canceller);
		Task connectTask = credentialsTask.onSuccessTask(connectContinuation, background, null);
		TransportConnectContinuation transportContinuation = new TransportConnectContinuation(controller, virtualLocation, reason, request, extras, canceller);
		Task transportTask = connectTask.onSuccessTask(transportContinuation, background, null);
		StoreCredentialsContinuation storeContinuation = new StoreCredentialsContinuation(controller, completer);
		Task storeTask = transportTask.onSuccessTask(storeContinuation, controller.executor, canceller);
		VpnConnectContinuation vpnContinuation = new VpnConnectContinuation(controller, canceller);
		Task vpnTask = storeTask.onSuccessTask(vpnContinuation, controller.executor, canceller);
		// continueWithTask runs on success, fault or cancel, so the stop step and its callback
		// always see the outcome of the steps before it.
		Task stopTask = vpnTask.continueWithTask(new StopServiceContinuation(controller, callback), controller.executor, null);
		ConnectSessionContinuation sessionContinuation = new ConnectSessionContinuation(controller, virtualLocation, extras);
		Task sessionTask = stopTask.onSuccessTask(sessionContinuation, background, null);
		ClearTrackingContinuation clearContinuation = new ClearTrackingContinuation(controller, extras, reason, completer);
		// Cleanup also uses continueWithTask, so it runs on every outcome; the stored task
		// completes only after cleanup.
		controller.connectTask = sessionTask.continueWithTask(clearContinuation, controller.executor, null);
		return null;
	}

	public ConnectSequence(VpnCore controller, Bundle extras, String virtualLocation, String reason, app.connection.ConnectRequest request, callbacks.ResultCallback callback) {
		this.controller = controller;
		this.extras = extras;
		this.virtualLocation = virtualLocation;
		this.reason = reason;
		this.request = request;
		this.callback = callback;
	}
}
