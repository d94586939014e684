/*
 * HttpRequestException fixed to status 401, so callers pass only the call context, result code and
 * body.
 */
package app.network.errors;

import client.CallContext;

import java.net.HttpURLConnection;

public class UnauthorizedRequestException extends HttpRequestException {

    public UnauthorizedRequestException(CallContext callContext, String resultCode, String responseBody) {
        super(callContext, HttpURLConnection.HTTP_UNAUTHORIZED, resultCode, responseBody);
    }
}
