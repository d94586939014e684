// Stand-in for the device side of tearing a VPN tunnel down: clearing its routes and reporting the connection's end. Nothing is routed without a device, so each step just completes, on the stopper's own thread.
package tunnel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import bolts.Task;

public class VpnStopper {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final Settings settings = new Settings();

    public Task<Void> clear(Object target, Object routes) {
        return Task.forResult(null);
    }

    public static class Settings {
        public volatile Object target;
    }
}
