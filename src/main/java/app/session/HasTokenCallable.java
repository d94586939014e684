/*
 * Reports, as a Boolean, whether the session data behind the token source holds a token; a null
 * token and an empty token both count as absent.
 */
package app.session;

import android.text.TextUtils;

import app.bootstrap.SessionData;

import java.util.concurrent.Callable;

public final class HasTokenCallable implements Callable {
    public final TokenSource tokenSource;

    public HasTokenCallable(TokenSource tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public final Object call() {
        return Boolean.valueOf(!TextUtils.isEmpty(((SessionData) this.tokenSource).getToken()));
    }
}
