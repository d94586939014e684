package app.network.errors;

import client.CallContext;

public class HttpRequestException extends ApiException {
    public final int statusCode;
    public final String responseBody;
    public final String url;

    public HttpRequestException(CallContext type, int statusCode, String url, String responseBody) {
        // The message names only the call context and url; the status code and body stay in the
        // fields.
        super("Error on request " + type.toString() + " " + url);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.url = url;
    }
}
