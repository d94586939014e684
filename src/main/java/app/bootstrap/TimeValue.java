/*
 * Holds one millisecond time, taken from the constructor's second argument.
 */
package app.bootstrap;

public class TimeValue {

    public final long timeMillis;

    public TimeValue(long time, long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
