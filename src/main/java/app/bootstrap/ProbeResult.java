package app.bootstrap;

/**
 * Outcome of one probe: the URL, whether it answered, its HTTP code (0 when none) and the time.
 */
public class ProbeResult {
    public final String url;
    public final boolean ok;
    public final int code;
    public final long millis;

    public ProbeResult(String url, boolean ok, int code, long millis) {
        this.url = url;
        this.ok = ok;
        this.code = code;
        this.millis = millis;
    }

    @Override
    public String toString() {
        // For example "u failed 0 5000ms". The code is 0 when no answer came.
        return url + " " + (ok ? "ok" : "failed") + " " + code + " " + millis + "ms";
    }
}
