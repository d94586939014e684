package client;

/**
 * Names one partner API call (method and path) in errors and logs.
 */
public class CallContext {
    public final String method;
    public final String path;

    public CallContext(String method, String path) {
        this.method = method;
        this.path = path;
    }

    @Override
    public String toString() {
        // For example, method "POST" and path "/login" print as "POST /login".
        return method + " " + path;
    }
}
