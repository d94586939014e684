package callbacks;

import android.os.Parcelable;

/**
 * Told each event the VPN service posts.
 */
public interface EventListener {

    void onEvent(Parcelable event);
}
