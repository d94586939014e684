// Stand-in for the ad network SDK (Google Mobile Ads): its background executor.
package adinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
