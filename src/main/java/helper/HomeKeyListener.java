/*
 * Receives Home key presses and recent-apps key presses from HomeKeyWatcher.
 */
package helper;

public interface HomeKeyListener {
    void onHomePressed();

    void onHomeLongPressed();
}
