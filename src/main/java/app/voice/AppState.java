package app.voice;

/**
 * Global flags shared by every caller in the process.
 */
public class AppState {

    public static boolean processing;

    public static boolean isLaunching;

}
