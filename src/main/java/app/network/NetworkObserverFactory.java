/*
 * Creates a NetworkObserver from an app context and a scheduled executor.
 */
package app.network;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public interface NetworkObserverFactory {
    NetworkObserver create(Context context, ScheduledExecutorService scheduler);
}
