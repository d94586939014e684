/*
 * Base IOException type for API errors, with no-argument, message and cause constructors.
 */
package app.network.errors;

import java.io.IOException;

public class ApiException extends IOException {
    public static final int DEFAULT_ERROR_CODE = 0;

    public ApiException() {

    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
