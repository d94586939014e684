package core;

/**
 * Where every Logger in the process sends its lines (set once into Logger.delegate).
 */
public interface LogDelegate {

    /**
     * @param priority an android.util.Log priority (Log.VERBOSE .. Log.ERROR)
     * @param error    the throwable passed with the line, or null
     */
    void log(int priority, String tag, String message, Throwable error);
}
