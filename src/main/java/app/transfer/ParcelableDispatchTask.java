package app.transfer;

import android.os.Parcelable;

/**
 * Carries one result so delivery to the wrapper's delegate can be posted to another executor.
 */
public final class ParcelableDispatchTask implements Runnable {
    public final Parcelable payload;
    public final ExecutorCallbackWrapper owner;

    public ParcelableDispatchTask(ExecutorCallbackWrapper executorCallbackWrapper, Parcelable parcelable) {
        this.owner = executorCallbackWrapper;
        this.payload = parcelable;
    }

    @Override
    public final void run() {
        ExecutorCallbackWrapper executorCallbackWrapper = this.owner;
        Parcelable parcelable = this.payload;
        executorCallbackWrapper.delegate.onResult(parcelable);
    }
}
