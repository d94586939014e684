package app.transfer;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Executor;

import service.CredentialsHolder;
import tasks.Canceller;
import tasks.ChainedContinuation;
import tasks.Completer;
import bolts.Continuation;
import tasks.ContinuationTask;
import bolts.Task;

/**
 * Builds the connect chain from the preceding task. Each stage starts only after the one before it
 * finishes, and the last task is published as controller.connectTask.
 */
public final class ConnectSequence implements Continuation {
	public final VpnCore controller;
	public final Bundle extras;
	public final String sessionId;
	public final String key;
	public final app.connection.ConnectRequest transport;
	public final callbacks.ResultCallback callback;

	@Override
	public final Object then(Task task) {
		VpnCore controller = this.controller;
		Bundle extras = this.extras;
		String sessionId = this.sessionId;
		String key = this.key;
		app.connection.ConnectRequest transport = this.transport;
		callbacks.ResultCallback callback = this.callback;
		Objects.requireNonNull(controller);
		// The prior task's cancellation token must be a Canceller. Stages that take it share it,
		// so one cancel reaches all of them.
		Canceller canceller = (Canceller) task.getCancellationToken();
		Objects.requireNonNull((Object) canceller, (String) null);
		CredentialsHolder credentials = controller.credentials;
		Objects.requireNonNull(credentials);
		CancelCredentialsTask cancelTask = new CancelCredentialsTask(credentials);
		// Cancelling the token also sends cancel_credentials to the credentials provider.
		canceller.addCancelAction(cancelTask);
		Completer completer = new Completer<>();
		ConnectionState currentState = controller.state.current();
		// The chain starts from the state as it is now, as an already completed task.
		Task stateTask = Task.forResult(currentState);
		BindServiceContinuation bindContinuation = new BindServiceContinuation(controller, canceller);
		Executor executor = controller.executor;
		Task bindTask = stateTask.continueWith(bindContinuation, executor, canceller);
		ConnectCredentialsHandler credentialsHandler = new ConnectCredentialsHandler(controller);
		Executor background = Task.BACKGROUND_EXECUTOR;
		ChainedContinuation credentialsStep = new ChainedContinuation(bindTask, null, credentialsHandler);
		// Credentials, connect, transport and session stages run on the background executor. Bind,
		// store, VPN, stop and clear stages run on the controller's executor.
		Task credentialsTask = bindTask.continueWith(credentialsStep, background, null);
		ConnectContinuation connectContinuation = new ConnectContinuation(controller, extras, canceller);
		ContinuationTask connectStep = new ContinuationTask(credentialsTask, null, connectContinuation);
		Task connectTask = credentialsTask.continueWith(connectStep, background, null);
		TransportConnectContinuation transportContinuation = new TransportConnectContinuation(controller, sessionId, key, transport, extras, canceller);
		ContinuationTask transportStep = new ContinuationTask(connectTask, null, transportContinuation);
		Task transportTask = connectTask.continueWith(transportStep, background, null);
		StoreCredentialsContinuation storeContinuation = new StoreCredentialsContinuation(controller, completer);
		ContinuationTask storeStep = new ContinuationTask(transportTask, canceller, storeContinuation);
		Task storeTask = transportTask.continueWith(storeStep, controller.executor, null);
		VpnConnectContinuation vpnContinuation = new VpnConnectContinuation(controller, canceller);
		ContinuationTask vpnStep = new ContinuationTask(storeTask, canceller, vpnContinuation);
		Task vpnTask = storeTask.continueWith(vpnStep, controller.executor, null);
		// The stop stage takes vpnTask directly, without a ContinuationTask wrapper, and is the
		// only stage given the caller's callback.
		Task stopTask = vpnTask.continueWith(new StopServiceContinuation(controller, callback), controller.executor, null);
		ConnectSessionContinuation sessionContinuation = new ConnectSessionContinuation(controller, sessionId, extras);
		ContinuationTask sessionStep = new ContinuationTask(stopTask, null, sessionContinuation);
		Task sessionTask = stopTask.continueWith(sessionStep, background, null);
		ClearTrackingContinuation clearContinuation = new ClearTrackingContinuation(controller, extras, key, completer);
		// The completer shared with the store stage also goes to this final stage. Progress of the
		// connect is read from controller.connectTask.
		controller.connectTask = sessionTask.continueWith(clearContinuation, controller.executor, null);
		// The sequence itself always yields null.
		return null;
	}

	public ConnectSequence(VpnCore controller, Bundle extras, String sessionId, String key, app.connection.ConnectRequest transport, callbacks.ResultCallback callback) {
		this.controller = controller;
		this.extras = extras;
		this.sessionId = sessionId;
		this.key = key;
		this.transport = transport;
		this.callback = callback;
	}
}
