package app.bootstrap;

import app.logging.Logger;

import java.util.concurrent.Executor;

/**
 * The retry loop of the SDK's backend jobs; its steps run on the executor. (The loop itself comes
 * with the backend jobs.)
 */
public class Retrier {
    public static final Logger LOG = new Logger("Retrier");
    public final Executor executor;

    public Retrier(Executor executor) {
        this.executor = executor;
    }
}
