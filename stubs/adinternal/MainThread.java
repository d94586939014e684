// Stand-in for the ad network SDK (Google Mobile Ads): its main-thread handler. Every result of the stand-in is posted here, never given inside the call.
package adinternal;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
