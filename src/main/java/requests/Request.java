package requests;

import android.os.Bundle;

/**
 * A named request with its arguments.
 */
public class Request {
    public final String name;
    /**
     * args may carry any Bundle values; their keys depend on name.
     */
    public final Bundle args;

    public Request(String name, Bundle args) {
        this.name = name;
        this.args = args;
    }
}
