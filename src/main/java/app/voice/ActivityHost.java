/*
 * Minimal host contract that reports whether the hosting screen is finishing.
 */
package app.voice;

public interface ActivityHost {

    boolean isFinishing();
}
