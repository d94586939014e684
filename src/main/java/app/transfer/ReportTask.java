package app.transfer;

import app.errors.DataChunk;

/**
 * Carries one data chunk so delivery to the wrapper's delegate can be posted to another executor.
 */
public final class ReportTask implements Runnable {
    public final DataChunk report;
    public final ExecutorCallbackWrapper owner;

    public ReportTask(ExecutorCallbackWrapper executorCallbackWrapper, DataChunk DataChunk) {
        this.owner = executorCallbackWrapper;
        this.report = DataChunk;
    }

    @Override
    public final void run() {
        ExecutorCallbackWrapper executorCallbackWrapper = this.owner;
        DataChunk DataChunk = this.report;
        executorCallbackWrapper.delegate.onData(DataChunk);
    }
}
