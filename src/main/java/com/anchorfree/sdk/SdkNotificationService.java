/*
 * The Messenger's Handler runs on the main looper, so messages are handled one at a time on the UI
 * thread, in the order they arrive. Showing and cancelling both use the fixed id 3333, so each new
 * message replaces the notification already shown rather than adding another.
 */
package com.anchorfree.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * The SDK's notification service: bound by the SDK, it shows the VPN notification each message
 * describes (what 1, from NotificationUiUpdater) or removes it (what 0).
 */
public class SdkNotificationService extends Service {
    public static final int NOTIFICATION_ID = 3333;
    public static final String DEFAULT_CHANNEL = "vpn";

    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::show));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public boolean show(Message message) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Any what value other than 0 is treated as a request to show.
        if (message.what == 0) {
            manager.cancel(NOTIFICATION_ID);
            return true;
        }
        Bundle data = message.getData();
        // A message without a "channel" string posts to the "vpn" channel.
        String channel = data.getString("channel") != null ? data.getString("channel") : DEFAULT_CHANNEL;
        Notification.Builder builder;
        // From Android O on, a notification needs a channel, so the channel is created, at low
        // importance, before each notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, "VPN", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, channel);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(data.getCharSequence("title"))
                .setContentText(data.getCharSequence("text"))
                .setSmallIcon(data.getInt("smallIcon"))
                .setContentIntent((PendingIntent) data.getParcelable("intent"))
                .setLargeIcon((Bitmap) data.getParcelable("icon"))
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        // Returning true tells the Handler that the message was handled.
        return true;
    }
}
