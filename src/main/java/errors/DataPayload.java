package errors;

import android.os.Bundle;

/**
 * A transport's failure with the data it reported about it.
 */
public class DataPayload extends ApiError {
    public final Bundle data;

    public DataPayload(String message, Bundle data) {
        super(message);
        // The bundle holds the transport's report, as it was passed in.
        this.data = data;
    }
}
