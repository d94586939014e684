package guard;

/**
 * Told about a failure of a command run through a guarded executor, instead of losing it on the
 * executor's thread.
 */
public interface ExecutionGuard {
    /**
     * error is whatever the guarded command threw, passed here instead of being lost.
     */
    void onError(Throwable error);
}
