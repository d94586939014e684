/*
 * Continuation that runs once the messenger of the bound notification service is available. It
 * builds a Message whose what is 1 with the UI packed into a Bundle, or 0 with no data when the UI
 * is null, and sends it. A failed bind or a failed send is logged, not thrown.
 */
package app.bootstrap;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import bolts.Continuation;
import bolts.Task;

/**
 * Sends the notification UI to the bound notification service: what 1 shows it (the UI in the
 * message's data), what 0 removes it (no UI).
 */
public final class NotificationUiUpdater implements Continuation<Messenger, Void> {
    public final NotificationManager manager;
    public final NotificationManager.NotificationUi ui;

    public NotificationUiUpdater(NotificationManager manager, NotificationManager.NotificationUi ui) {
        this.manager = manager;
        this.ui = ui;
    }

    @Override
    public Void then(Task<Messenger> task) {
        // Without a messenger nothing can be sent; the error ends here, so the chain continues
        // normally.
        if (task.isFaulted()) {
            manager.LOG.error(task.getError());
            return null;
        }
        // Message.obtain reuses a pooled message; what alone tells the service whether to show or
        // remove.
        Message message = Message.obtain(null, ui == null ? 0 : 1);
        if (ui != null) {
            Bundle data = new Bundle();
            data.putCharSequence("title", ui.title);
            data.putCharSequence("text", ui.text);
            data.putInt("smallIcon", ui.smallIcon);
            data.putString("channel", ui.channel);
            // The intent and the icon may be null; the Bundle stores null Parcelables as they are.
            data.putParcelable("intent", ui.intent);
            data.putParcelable("icon", ui.icon);
            message.setData(data);
        }
        try {
            // RemoteException usually means the service's process has died.
            task.getResult().send(message);
        } catch (RemoteException e) {
            manager.LOG.error(e);
        }
        return null;
    }
}
