/*
 * Runs work off the main thread: execute hands params to doInBackground on a shared cached thread
 * pool, then posts the result to onPostExecute through a Handler on the main looper.
 */
package app.voice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread.
 */
public abstract class BackgroundTask<P, R> {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public abstract R doInBackground(P[] params);

    public void onPostExecute(R result) {
    }

    @SafeVarargs
    public final void execute(final P... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, the worker's runnable ends and onPostExecute is never
                // called.
                final R result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
