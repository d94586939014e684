/*
 * Passes one data chunk to the wrapper's delegate via onData when run, so reporting can be queued
 * on an executor.
 */
package app.transfer;

import app.errors.DataChunk;

public final class ReportTask implements Runnable {
    public final DataChunk report;
    public final ExecutorCallbackWrapper owner;

    public ReportTask(ExecutorCallbackWrapper owner, DataChunk report) {
        this.owner = owner;
        this.report = report;
    }

    @Override
    public final void run() {
        owner.delegate.onData(report);
    }
}
