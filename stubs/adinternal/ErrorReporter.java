// Stand-in for the ad network SDK (Google Mobile Ads): its crash reporter (logs only).
package adinternal;

import android.content.Context;

public class ErrorReporter {
    public static ErrorReporter from(Context context) {
        return new ErrorReporter();
    }

    public void report(Throwable t, String tag) {
        Logger.error(tag, t);
    }
}
