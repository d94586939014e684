package app.task;

import java.util.function.Consumer;

/**
 * Where a connection test's outcome may also be handed in; the test sets the callback that
 * completes it.
 */
public class ResultHandler {
    /**
     * Null until setCallback runs; the connection test puts its completing callback here.
     */
    public Consumer<Object> callback;

    public void setCallback(Consumer<Object> callback) {
        this.callback = callback;
    }
}
