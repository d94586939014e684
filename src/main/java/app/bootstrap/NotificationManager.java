/*
 * Keeps the connection notification in step with VPN state. It registers itself in the constructor
 * for results from the listener registry, remembers the latest ConnectionState, and on each
 * relevant event runs a task chain. The chain loads the NotificationConfig on the config store's
 * executor, builds the UI through NotificationShower on this executor, and then binds the
 * notification service through NotificationBinder.
 */
package app.bootstrap;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.transfer.ConnectionState;
import bolts.Task;
import app.logging.Logger;
import util.TextBuilder;

import java.util.concurrent.Executor;

public class NotificationManager implements ResultListener {
    public final Context context;
    public final Executor executor;
    public final Logger LOG = new Logger("NotificationManager");
    public final ReconnectManager reconnectManager;
    public final ServiceConnector serviceConnector;
    public final ConfigStore configStore;
    /**
     * Starts as IDLE, so a notification request that comes before any state change shows the idle
     * notification.
     */
    public ConnectionState state = ConnectionState.IDLE;

    /**
     * Carries the values for one notification. The intent and icon are held but left out of
     * toString.
     */
    public static class NotificationUi {
        public final Bitmap icon;
        public final CharSequence text;
        public final CharSequence title;
        public final String channel;
        public final PendingIntent intent;
        public final int smallIcon;

        public NotificationUi(CharSequence title, CharSequence text, int smallIcon, String channel, PendingIntent intent, Bitmap icon) {
            this.title = title;
            this.text = text;
            this.smallIcon = smallIcon;
            this.channel = channel;
            this.intent = intent;
            this.icon = icon;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextBuilder.start("NotificationUI{title=");
            sb.append(this.title);
            sb.append(", text=");
            sb.append(this.text);
            sb.append(", smallIcon=");
            sb.append(this.smallIcon);
            sb.append(", channel='");
            sb.append(this.channel);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public NotificationManager(Context context, ReconnectManager reconnectManager, ListenerRegistry listenerRegistry, ConfigStore configStore, ServiceConnector serviceConnector, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.reconnectManager = reconnectManager;
        this.configStore = configStore;
        this.serviceConnector = serviceConnector;
        // This registration is what routes StateChangedEvent and NotificationRequest results into
        // onResult.
        listenerRegistry.register(this);
    }

    @Override
    public void onResult(Object event) {
        // A NotificationRequest shows the notification again for the last known state without
        // changing it.
        if (event instanceof NotificationRequest) {
            updateNotification(this.state);
        }
        if (event instanceof StateChangedEvent) {
            StateChangedEvent stateChangedEvent = (StateChangedEvent) event;
            // The state is stored before updating, so later notification requests reuse it.
            this.state = stateChangedEvent.state;
            updateNotification(stateChangedEvent.state);
        }
    }

    public final void updateNotification(ConnectionState connectionState) {
        NotificationConfigLoader notificationConfigLoader = new NotificationConfigLoader(this.configStore);
        ConfigStore configStore = this.configStore;
        // Each step runs on a different executor: the config store's executor, then this manager's
        // executor, then directly on the thread that completes the previous step.
        Task.call(notificationConfigLoader, configStore.executor).continueWithTask(new NotificationShower(this, connectionState), this.executor, null).continueWith(new NotificationBinder(this), DirectExecutor.INSTANCE, null);
    }
}
