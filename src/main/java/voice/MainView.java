package voice;

/**
 * Marker type of the home screen, handed to ActivityHelper.
 */
public interface MainView {
}
