/*
 * Callable that turns a VPN state and a notification config into a NotificationUi. It falls back
 * to a default-built config when none is given, and it returns null when the config is disabled.
 * Text comes from the config for the state; the click intent and small icon are optional and have
 * fallbacks.
 */
package app.bootstrap;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.anchorfree.sdk.NotificationConfig;

import java.util.concurrent.Callable;

import app.transfer.ConnectionState;

/**
 * Builds the notification UI for a VPN state from the notification config; null when the config
 * turns the notification off.
 */
public final class NotificationUiBuilder implements Callable<NotificationManager.NotificationUi> {
    public final NotificationManager manager;
    public final ConnectionState state;
    public final NotificationConfig config;

    public NotificationUiBuilder(NotificationManager manager, ConnectionState state, NotificationConfig config) {
        this.manager = manager;
        this.state = state;
        this.config = config;
    }

    @Override
    public NotificationManager.NotificationUi call() {
        // A null config behaves like a default one, not like a disabled one.
        NotificationConfig config = this.config != null ? this.config : NotificationConfig.newBuilder().build();
        if (config.disabled) {
            return null;
        }
        Context context = manager.context;
        // text[0] and text[1] become the first two NotificationUi arguments, so the config must
        // return at least two entries.
        String[] text = config.textFor(state);
        PendingIntent intent = null;
        if (config.clickAction != null) {
            // The intent is restricted to this app's package. FLAG_IMMUTABLE is needed on recent
            // Android versions, where every PendingIntent must declare its mutability.
            intent = PendingIntent.getActivity(context, 0, new Intent(config.clickAction).setPackage(context.getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE);
        }
        // A smallIconId of 0 means none was set, so the application's own icon is used.
        int smallIcon = config.smallIconId != 0 ? config.smallIconId : context.getApplicationInfo().icon;
        return new NotificationManager.NotificationUi(text[0], text[1], smallIcon, config.channelId, intent, config.icon);
    }
}
