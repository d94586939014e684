/*
 * Hands one Parcelable result to the wrapper's delegate through onResult when run, so the callback
 * can be posted to an executor rather than called inline.
 */
package app.transfer;

import android.os.Parcelable;

public final class ParcelableDispatchTask implements Runnable {
    public final Parcelable payload;
    public final ExecutorCallbackWrapper owner;

    public ParcelableDispatchTask(ExecutorCallbackWrapper owner, Parcelable payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        owner.delegate.onResult(payload);
    }
}
