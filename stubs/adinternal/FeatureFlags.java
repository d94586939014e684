// Stand-in for the ad network SDK (Google Mobile Ads): the "load in background" feature flag (off: loads run in the caller's call).
package adinternal;

public final class FeatureFlags {
    public static final BooleanFlag loadInBackground = new BooleanFlag(false);
}
