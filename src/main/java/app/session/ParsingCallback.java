/*
 * Wraps a typed callback so that a raw HTTP response body is checked and parsed before it reaches
 * the caller. The body is read once as a ServerResponse. A status of OK or UNLIMITED leads to a
 * second parse into the requested type; any other status becomes an error. Errors, including
 * transport errors passed straight to onError, are logged and forwarded to the delegate.
 */
package app.session;

import app.network.errors.ApiException;
import app.network.errors.HttpRequestException;
import app.network.errors.UnauthorizedRequestException;

import app.user.ServerResponse;

import app.logging.Logger;

import util.TextBuilder;

import client.CallContext;

import callback.Callback;

import model.AuthResponse;

import data.JsonHolder;
import data.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ParsingCallback<T> implements Callback<AuthResponse> {
    /**
     * The comparison is case-sensitive. A null status is never contained, so it takes the error
     * branch.
     */
    public static final Set<String> ALLOWED_STATUSES = new HashSet<>(Arrays.asList("OK", "UNLIMITED"));
    public static final Logger LOG = new Logger("NetworkCallback");
    public final Callback<T> delegate;
    public final JsonParser json;
    public final Class<T> type;

    public ParsingCallback(JsonParser json, Class<T> type, Callback<T> callback) {
        this.json = json;
        this.delegate = callback;
        this.type = type;
    }

    @Override
    public void onError(ApiException apiException) {
        LOG.error(apiException, "");
        this.delegate.onError(apiException);
    }

    @Override
    public void onSuccess(CallContext callContext, AuthResponse authResponse) {
        String body = authResponse.body;
        try {
            ServerResponse serverResponse = ((JsonHolder) this.json).parser.fromJson(body, ServerResponse.class);
            if (ALLOWED_STATUSES.contains(serverResponse.getStatus())) {
                this.delegate.onSuccess(callContext, ((JsonHolder) json).parser.fromJson(body, type));
                return;
            }
            int statusCode = authResponse.statusCode;
            String status = serverResponse.getStatus();
            // UNAUTHORIZED and NOT_AUTHORIZED both become UnauthorizedRequestException with a
            // fixed NOT_AUTHORIZED code. Any other status, such as "INVALID", becomes
            // HttpRequestException carrying the HTTP status code and the server's message.
            onError((!"UNAUTHORIZED".equals(status) && !"NOT_AUTHORIZED".equals(status)) ? new HttpRequestException(callContext, statusCode, serverResponse.getStatus(), serverResponse.getMessage()) : new UnauthorizedRequestException(callContext, "NOT_AUTHORIZED", ""));
        } catch (Exception e) {
            LOG.error(e, "");
            onError(new HttpRequestException(callContext, ApiException.DEFAULT_ERROR_CODE, "PARSE_EXCEPTION", TextBuilder.concat("Unable to parse: ", body)));
        }
    }
}
