package core;

import android.util.Log;

import com.google.gson.Gson;

import app.bootstrap.PreferenceStore;

/**
 * The SDK's own log sink: every line goes to the Android log, with the throwable's stack trace
 * when there is one.
 */
public class DefaultLogDelegate implements LogDelegate {
    public final Gson gson;
    public final PreferenceStore preferences;

    public DefaultLogDelegate(Gson gson, PreferenceStore preferences) {
        this.gson = gson;
        this.preferences = preferences;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable error) {
        // The stack trace is appended after a newline so that a single println call carries both
        // the message and the trace.
        Log.println(priority, tag, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
