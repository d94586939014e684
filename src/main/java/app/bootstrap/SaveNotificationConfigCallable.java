package app.bootstrap;

import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SaveNotificationConfigCallable implements Callable {
    public final ConfigStore owner;
    public final NotificationConfig notificationConfig;

    public SaveNotificationConfigCallable(ConfigStore configStore, NotificationConfig notificationConfig2) {
        this.owner = configStore;
        this.notificationConfig = notificationConfig2;
    }

    @Override
    public final Object call() {
        ConfigStore configStore = owner;
        NotificationConfig notificationConfig2 = notificationConfig;
        Objects.requireNonNull(configStore);
        // The config is marshalled through a Parcel and stored as a Base64 string, because
        // preferences only hold strings.
        Parcel obtain = Parcel.obtain();
        obtain.writeParcelable(notificationConfig2, 0);
        byte[] marshall = obtain.marshall();
        PreferenceStore.Snapshot edit = configStore.preferences.getSnapshot();
        // Base64 flag 0 is DEFAULT, which wraps lines. Base64.decode accepts that form.
        edit.putString("sdk:config:extra:notification", new String(Base64.encode(marshall, 0)));
        edit.apply();
        // The Parcel goes back to the pool here and must not be touched afterwards.
        obtain.recycle();
        // Listeners are notified only after the new value has been handed to the editor.
        configStore.notifyConfigChanged();
        return null;
    }
}
