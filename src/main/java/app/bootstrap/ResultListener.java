/*
 * A single-method callback that receives one result object, which may be null.
 */
package app.bootstrap;

public interface ResultListener {
    void onResult(Object result);
}
