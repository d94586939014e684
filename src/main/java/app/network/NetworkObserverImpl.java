package app.network;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's network observer over the app context; its checks run on the scheduler.
 */
public class NetworkObserverImpl implements NetworkObserver {
    public final Context context;
    public final ScheduledExecutorService scheduler;

    public NetworkObserverImpl(Context context, ScheduledExecutorService scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }
}
