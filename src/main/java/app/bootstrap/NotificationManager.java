package app.bootstrap;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.transfer.ConnectionState;
import bolts.Task;
import app.logging.Logger;
import util.TextBuilder;

import java.util.concurrent.Executor;

/**
 * Rebuilds the notification when a request or a state change arrives through the listener
 * registry.
 */
public class NotificationManager implements ResultListener {
    public final Context context;
    public final Executor executor;
    public final Logger LOG = new Logger("NotificationManager");
    public final ReconnectManager repository;
    public final ServiceConnector serviceBinder;
    public final ConfigStore session;
    /**
     * Starts at IDLE, so a request that comes before any state change still has a state to render.
     */
    public ConnectionState state = ConnectionState.IDLE;

    public static class NotificationUi {
        public final Bitmap icon;
        public final CharSequence text;
        public final CharSequence title;
        public final String channel;
        public final PendingIntent intent;
        public final int smallIcon;

        public NotificationUi(CharSequence charSequence, CharSequence charSequence2, int i, String str, PendingIntent pendingIntent, Bitmap bitmap) {
            this.title = charSequence;
            this.text = charSequence2;
            this.smallIcon = i;
            this.channel = str;
            this.intent = pendingIntent;
            this.icon = bitmap;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextBuilder.start("NotificationUI{title=");
            sb.append((Object) this.title);
            sb.append(", text=");
            sb.append((Object) this.text);
            sb.append(", smallIcon=");
            sb.append(this.smallIcon);
            sb.append(", channel='");
            sb.append(this.channel);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public NotificationManager(Context context2, ReconnectManager configStoreImpl, ListenerRegistry listenerRegistry, ConfigStore configStore, ServiceConnector serviceConnector, Executor executor2) {
        this.context = context2;
        this.executor = executor2;
        this.repository = configStoreImpl;
        this.session = configStore;
        this.serviceBinder = serviceConnector;
        // Registration comes after every field is set, so a callback that arrives during
        // registration sees a fully built object.
        listenerRegistry.register(this);
    }

    @Override
    public void onResult(Object obj) {
        // A plain request redraws with the last known state. A state change stores the new state
        // before redrawing.
        if (obj instanceof NotificationRequest) {
            updateNotification(this.state);
        }
        if (obj instanceof StateChangedEvent) {
            StateChangedEvent stateChangedEvent = (StateChangedEvent) obj;
            this.state = stateChangedEvent.state;
            updateNotification(stateChangedEvent.state);
        }
    }

    public final void updateNotification(ConnectionState connectionState) {
        NotificationConfigLoader notificationConfigLoader = new NotificationConfigLoader(this.session);
        ConfigStore configStore = this.session;
        // Three hops: the config is loaded on the store's executor, the UI is built on this
        // manager's executor, and the service binding runs inline.
        Task.call(notificationConfigLoader, configStore.executor).continueWithTask(new NotificationShower(this, connectionState), this.executor, null).continueWith(new NotificationBinder(this), DirectExecutor.INSTANCE, null);
    }
}
