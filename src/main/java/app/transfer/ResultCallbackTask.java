package app.transfer;

import bolts.Task;

/**
 * Tells the callback how the running connect ends; with none running, that it succeeded.
 */
public final class ResultCallbackTask implements Runnable {
    public final VpnControlServiceImpl binder;
    public final ResultCallback callback;

    public ResultCallbackTask(VpnControlServiceImpl binder, ResultCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With no connect running, success is reported at once. Otherwise continueWith fires when
        // that connect finishes, whether it succeeds, fails or is cancelled.
        Task connect = binder.service.core.connectTask;
        (connect != null ? connect : Task.forResult(null)).continueWith(new StartResultHandler(callback));
    }
}
