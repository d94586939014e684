/*
 * Lets callers adjust a session config for a given context before it is used.
 */
package app.bootstrap;

import android.content.Context;

import com.anchorfree.sdk.SessionConfig;

public interface SessionConfigPatcher {
    SessionConfig patchSessionConfig(Context context, SessionConfig sessionConfig);
}
