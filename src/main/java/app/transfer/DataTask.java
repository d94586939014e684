package app.transfer;

import android.os.Parcelable;

/**
 * Carries one piece of data so delivery to the wrapper's delegate can be posted to another executor.
 */
public final class DataTask implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final Parcelable data;

    public DataTask(ExecutorCallbackWrapper owner, Parcelable data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // This runs on whichever executor it was posted to; the data is handed over unchanged.
        owner.delegate.onData(data);
    }
}
