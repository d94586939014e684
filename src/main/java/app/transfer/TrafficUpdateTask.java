package app.transfer;

/**
 * Carries one rx/tx byte-count pair so the progress callback can be posted to another executor.
 */
public final class TrafficUpdateTask implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final long rxBytes;
    public final long txBytes;

    public TrafficUpdateTask(ExecutorCallbackWrapper executorCallbackWrapper, long j, long j2) {
        this.owner = executorCallbackWrapper;
        this.rxBytes = j;
        this.txBytes = j2;
    }

    @Override
    public final void run() {
        ExecutorCallbackWrapper executorCallbackWrapper = this.owner;
        long j = this.rxBytes;
        long j2 = this.txBytes;
        executorCallbackWrapper.delegate.onProgress(j, j2);
    }
}
