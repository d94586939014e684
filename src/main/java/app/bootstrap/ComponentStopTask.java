/*
 * When run as a task, invokes the callback held by the downloader's controller and returns
 * nothing.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

public final class ComponentStopTask implements Callable<Void> {

    public final RemoteFileDownloader owner;

    public ComponentStopTask(RemoteFileDownloader owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        owner.controller.callback.invoke();
        return null;
    }
}
