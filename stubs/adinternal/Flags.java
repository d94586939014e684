// Stand-in for the ad network SDK (Google Mobile Ads): its flag registry.
package adinternal;

import android.content.Context;

public final class Flags {
    public static final BooleanFlag backgroundLoadEnabled = new BooleanFlag(false);

    public static void initialize(Context context) {}
}
