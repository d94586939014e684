package voice;

/**
 * Holds the home screen it was made for; the home screen makes one and calls nothing on it.
 */
public class ActivityHelper {

    /**
     * Keeps the home screen reachable as long as this helper lives.
     */
    public final MainView view;

    public ActivityHelper(MainView view) {
        this.view = view;
    }
}
