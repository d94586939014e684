package ads.promo;

/**
 * Called once when the splash's config step ends, ok or failed.
 */
public interface SplashCompletionCallback {
    /**
     * Runs on failure too, so the splash must go on either way.
     */
    void onComplete();
}
