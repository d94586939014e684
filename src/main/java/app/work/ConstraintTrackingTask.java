package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class ConstraintTrackingTask implements Runnable {
    public final ConstraintTrackingWorker worker;

    public final v8.a_2 completer;

    public ConstraintTrackingTask(ConstraintTrackingWorker constraintTrackingWorker, v8.a_2 future) {
        this.worker = constraintTrackingWorker;
        this.completer = future;
    }

    @Override
    public void run() {
        // Reads worker.o and makes the chosen call under one lock on worker.n, so both form one
        // step for anyone else locking it.
        synchronized (worker.n) {
            if (worker.o) {
                worker.b();
            } else {
                worker.p.m(completer);
            }
        }
    }
}
