/*
 * Watches the system broadcast sent when system dialogs close and turns its "reason" extra into
 * calls on a listener. The inner receiver reads the watcher's listener field when each broadcast
 * arrives, so the listener can be set or changed after the receiver exists.
 */
package helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home key (or the recent apps key) closes the system dialogs.
 */
public class HomeKeyWatcher {
    public HomeKeyListener listener;
    public HomeReceiver receiver;
    public Context context;
    public IntentFilter filter;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts with no reason, or arriving while no listener is set, are dropped.
            if (reason == null || listener == null) {
                return;
            }
            // Only "homekey" and "recentapps" are acted on. Any other reason is ignored.
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    }
}
