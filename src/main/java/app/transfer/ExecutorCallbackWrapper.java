/*
 * Wraps a transfer callback so that every event is queued on an executor and not delivered on the
 * caller's thread. Each method returns at once, and the delegate runs later on whatever thread the
 * executor uses. Event order is the executor's order.
 */
package app.transfer;

import android.os.Parcelable;

import java.util.concurrent.Executor;

import errors.DataPayload;
import status.StatusUpdate;

public class ExecutorCallbackWrapper implements TransferCallback {
    public final TransferCallback delegate;
    public final Executor executor;

    public ExecutorCallbackWrapper(TransferCallback delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onProgress(long received, long sent) {
        // Received and sent counts are captured now, so later updates can't change a queued event.
        executor.execute(new TrafficUpdateTask(this, received, sent));
    }

    @Override
    public void onData(Parcelable data) {
        executor.execute(new DataTask(this, data));
    }

    @Override
    public void onFinished() {
        // A method reference binds the delegate now; the executor only runs the call later.
        executor.execute(delegate::onFinished);
    }

    @Override
    public void onStatus(StatusUpdate state) {
        executor.execute(new StatusTask(this, state));
    }

    @Override
    public void onData(DataPayload error) {
        // This overload is picked at compile time by the static type of the argument, and it calls
        // the delegate directly without a task class.
        executor.execute(() -> delegate.onData(error));
    }

    @Override
    public void onResult(Parcelable result) {
        executor.execute(new ParcelableDispatchTask(this, result));
    }

    @Override
    public void onComplete() {
        executor.execute(delegate::onComplete);
    }
}
