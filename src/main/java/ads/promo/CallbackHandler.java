package ads.promo;

/**
 * Called once when an ad step ends (shown, skipped or failed), so the caller can go on.
 */
public interface CallbackHandler {
    /**
     * Runs whatever the outcome, so callers must not assume an ad was shown.
     */
    void callbackCall();
}
