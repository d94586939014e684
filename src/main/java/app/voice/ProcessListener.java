/*
 * Two-step callback contract, stop and start, which ProcessController implements.
 */
package app.voice;

public interface ProcessListener {
    public void stop();
    public void start();
}
