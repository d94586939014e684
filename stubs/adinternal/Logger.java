// Stand-in for the ad network SDK (Google Mobile Ads): its log helper.
package adinternal;

import android.util.Log;

public final class Logger {
    public static void error(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void warn(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
