/*
 * Adapts transfer callbacks to a task promise guarded by a timeout. Completion resolves the
 * promise with null and an error payload fails it; either path first cancels the pending timeout.
 * Progress and result events go to listeners through the notifier, and the remaining callbacks do
 * nothing.
 */
package app.transfer;

import android.os.Parcelable;

import java.util.concurrent.ScheduledFuture;

import errors.DataPayload;
import status.StatusUpdate;
import bolts.TaskCompletionSource;

public class CancellableCallback implements TransferCallback {

    public final ScheduledFuture timeout;
    public final TaskCompletionSource promise;

    public CancellableCallback(VpnCore core, ScheduledFuture timeout, TaskCompletionSource promise) {
        this.timeout = timeout;
        this.promise = promise;
    }

    @Override
    public void onProgress(long received, long sent) {
        ListenerNotifier.notifyTrafficStats(this, received, sent);
    }

    @Override
    public void onResult(Parcelable result) {
        ListenerNotifier.notifyEvent(this, result);
    }

    @Override
    public void onComplete() {
        ScheduledFuture timeout = this.timeout;
        if (timeout != null) {
            // Passing false lets a timeout action that is already running finish instead of being
            // interrupted.
            timeout.cancel(false);
        }
        promise.setResult(null);
    }

    @Override
    public void onData(DataPayload payload) {
        ScheduledFuture timeout = this.timeout;
        if (timeout != null) {
            timeout.cancel(false);
        }
        promise.setError(payload);
    }

    @Override
    public void onData(Parcelable data) {
    }

    @Override
    public void onStatus(StatusUpdate status) {
    }

    @Override
    public void onFinished() {
    }
}
