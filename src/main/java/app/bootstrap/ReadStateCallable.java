/*
 * Callable that reads the transport's state field each time it runs, so a Task can fetch it on a
 * chosen executor.
 */
package app.bootstrap;

import app.connection.Transport;

import java.util.concurrent.Callable;

public final class ReadStateCallable implements Callable {
    public final Transport transport;

    public ReadStateCallable(Transport transport) {
        this.transport = transport;
    }

    @Override
    public final Object call() {
        return this.transport.state;
    }
}
