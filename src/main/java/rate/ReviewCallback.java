package rate;

/**
 * Called once the in-app review flow has ended, whether or not a review was left.
 */
public interface ReviewCallback {
    /**
     * Same call whether or not a review was left; do not infer either.
     */
    void onReviewFinished();
}
