/*
 * Returns the current token from the session data behind the token source, as is, so that connect
 * can read it on a background thread.
 */
package app.session;

import app.bootstrap.SessionData;

import java.util.concurrent.Callable;

public final class TokenCallable implements Callable {
    public final TokenSource tokenSource;

    public TokenCallable(TokenSource tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public final Object call() {
        return ((SessionData) this.tokenSource).getToken();
    }
}
