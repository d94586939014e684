package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that starts the next attempt of a retried call. It carries every argument forward
 * unchanged except the attempt number.
 */
public final class RetryRequest implements Continuation {
    public final Retrier api;
    public final String host;
    public final String path;
    public final Retrier.RetryCallback retryPolicy;
    public final int attempt;
    public final int maxAttempts;
    public final Retrier.RetryPolicy errorHandler;

    public RetryRequest(Retrier api, String host, String path, Retrier.RetryCallback retryPolicy, int attempt, int maxAttempts, Retrier.RetryPolicy errorHandler) {
        this.api = api;
        this.host = host;
        this.path = path;
        this.retryPolicy = retryPolicy;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object then(Task task) {
        // The previous task's result is ignored. Only the attempt counter advances, for example
        // from 1 to 2.
        return api.attempt(host, path, retryPolicy, attempt + 1, maxAttempts, errorHandler);
    }
}
