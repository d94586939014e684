package app.bootstrap;

/**
 * Outcome of a connection test: passed or not, how long it took, which attempt, when it started,
 * the error's tracker name (null when none) and the HTTP code (null when there was no answer).
 */
public class TestResult {
    public final boolean ok;
    public final long elapsed;
    public final int attempt;
    public final long startTime;
    public final String error;
    /**
     * Boxed, so "no answer" (null) stays distinct from every real code.
     */
    public final Integer httpCode;

    public TestResult(boolean ok, long elapsed, int attempt, long startTime, String error, Integer httpCode) {
        this.ok = ok;
        this.elapsed = elapsed;
        this.attempt = attempt;
        this.startTime = startTime;
        this.error = error;
        this.httpCode = httpCode;
    }
}
