/*
 * Forwards one received and transmitted byte-count pair to the wrapper's delegate through
 * onProgress when run, so updates can be queued on an executor.
 */
package app.transfer;

public final class TrafficUpdateTask implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final long rxBytes;
    public final long txBytes;

    public TrafficUpdateTask(ExecutorCallbackWrapper owner, long rxBytes, long txBytes) {
        this.owner = owner;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    @Override
    public final void run() {
        owner.delegate.onProgress(rxBytes, txBytes);
    }
}
