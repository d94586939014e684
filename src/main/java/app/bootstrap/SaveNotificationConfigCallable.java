/*
 * Stores a notification config in preferences. It parcels the config, Base64-encodes the bytes
 * into a string under one key and applies the write, then announces the change through the config
 * store.
 */
package app.bootstrap;

import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SaveNotificationConfigCallable implements Callable {
    public final ConfigStore configStore;
    public final NotificationConfig notificationConfig;

    public SaveNotificationConfigCallable(ConfigStore configStore, NotificationConfig notificationConfig) {
        this.configStore = configStore;
        this.notificationConfig = notificationConfig;
    }

    @Override
    public final Object call() {
        Objects.requireNonNull(configStore);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(notificationConfig, 0);
        byte[] bytes = parcel.marshall();
        PreferenceStore.Snapshot editor = configStore.preferences.getSnapshot();
        editor.putString("sdk:config:extra:notification", new String(Base64.encode(bytes, Base64.DEFAULT)));
        editor.apply();
        // The parcel is recycled only after marshall has copied its bytes out. Listeners are
        // notified only after apply() has been asked to store the new value.
        parcel.recycle();
        configStore.notifyConfigChanged();
        return null;
    }
}
