package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;

import bolts.Task;

/**
 * Runs service.tunnelSetup through the Task framework, then hands its task to
 * BindResultContinuation on the background executor.
 */
public final class ServiceBindTask implements Runnable {
	public final AFVpnService service;

	@Override
	public final void run() {
		AFVpnService service = this.service;
		Task task = Task.call(service.tunnelSetup::run);
		BindResultContinuation continuation = new BindResultContinuation(service);
		Executor executor = Task.BACKGROUND_EXECUTOR;
		task.onSuccess(continuation, executor, null);
	}

	public ServiceBindTask(AFVpnService service) {
		this.service = service;
	}
}
