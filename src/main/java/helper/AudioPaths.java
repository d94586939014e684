package helper;

/**
 * The path of the file the editor saved last, read by the share screen.
 */
public class AudioPaths {
    /**
     * Static and unguarded: null until the editor saves, and the last save wins.
     */
    public static String path;
}
