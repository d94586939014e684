package state;

/**
 * The token the VPN's credentials are loaded under: one per session, kept across reconnects and
 * dropped when the VPN stops, so the next start gets a new one.
 */
public class TokenSource {
    private token.TokenSource token;

    /**
     * Created lazily under the lock, so concurrent callers in one session share one token.
     */
    public synchronized token.TokenSource token() {
        if (token == null) {
            token = new token.TokenSource();
        }
        return token;
    }

    public synchronized void reset() {
        token = null;
    }
}
