package app.bootstrap;

import callbacks.CompletableCallback;
import bolts.Continuation;
import bolts.Task;

public final class StopTask implements Continuation {
    public final CompletableCallback stopper;

    public StopTask(CompletableCallback stopper) {
        this.stopper = stopper;
    }

    @Override
    public final Object then(Task task) {
        // Runs after the previous task whether it succeeded or failed.
        this.stopper.complete();
        return null;
    }
}
