package app.logging;

import android.util.Log;

import java.io.File;
import java.util.Locale;

import core.LogDelegate;

/**
 * The SDK's tagged logger. Every call takes the throwable first (null for a plain line), then a
 * format and its arguments. Lines go to the process-wide delegate; before one is set they are
 * dropped.
 */
public class Logger {
    /**
     * volatile so a delegate set on one thread reaches loggers on every thread.
     */
    public static volatile LogDelegate delegate;
    public static final LogStore logStore = new LogStore();

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(Throwable error, String format, Object... args) {
        print(Log.VERBOSE, error, format, args);
    }

    public void debug(Throwable error, String format, Object... args) {
        print(Log.DEBUG, error, format, args);
    }

    public void info(Throwable error, String format, Object... args) {
        print(Log.INFO, error, format, args);
    }

    public void warn(Throwable error) {
        // The message is empty; only the throwable carries content.
        print(Log.WARN, error, "", new Object[0]);
    }

    public void error(Throwable error) {
        print(Log.ERROR, error, "", new Object[0]);
    }

    public void error(Throwable error, String format, Object... args) {
        print(Log.ERROR, error, format, args);
    }

    private void print(int priority, Throwable error, String format, Object[] args) {
        // Read once, so a delegate cleared on another thread cannot turn null between the check
        // and the call.
        LogDelegate target = delegate;
        if (target != null) {
            // With no args the format is passed as is, so a '%' in a plain line is safe to log.
            // With args, the English locale keeps numbers alike on every device.
            String message = args.length == 0 ? format : String.format(Locale.ENGLISH, format, args);
            target.log(priority, tag, message, error);
        }
    }

    /**
     * The directory the SDK keeps its log files in.
     */
    public static class LogStore {

        /**
         * The "logs" directory under the given base, created if needed; null when it cannot be made.
         */
        public File resolveDir(File base) {
            File dir = new File(base, "logs");
            // A plain file named "logs" makes both checks fail, so the result is null.
            return dir.isDirectory() || dir.mkdirs() ? dir : null;
        }
    }
}
