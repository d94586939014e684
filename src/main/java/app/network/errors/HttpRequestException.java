package app.network.errors;

import client.CallContext;

public class HttpRequestException extends ApiException {
    public final int statusCode;
    public final String responseBody;
    public final String resultCode;

    public HttpRequestException(CallContext callContext, int statusCode, String resultCode, String responseBody) {
        // The message names only the call context and result code; the status code and body stay
        // in the fields.
        super("Error on request " + callContext.toString() + " " + resultCode);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.resultCode = resultCode;
    }
}
