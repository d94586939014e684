/*
 * Builds a form-encoded POST from the params map, enqueues it on the OkHttp client and hands the
 * raw body and status code to the callback. Both callbacks run on OkHttp's dispatcher thread, not
 * the caller's. A call context naming the method and path is created before the request and passed
 * back with the answer.
 */
package http;

import app.logging.Logger;
import app.network.errors.WrappedApiException;

import callback.Callback;

import client.CallContext;

import model.AuthResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends partner API requests as form posts to the backend's base URL. The answer's body and code
 * reach the callback whatever the code; a failure to reach the backend comes as a
 * WrappedApiException around the I/O error.
 */
public class HttpClient {
    public static final Logger LOG = new Logger("HttpClient");
    public final OkHttpClient client;
    public final String baseUrl;

    public HttpClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    /**
     * tokenKey is only logged here and is not sent with the request.
     */
    public void send(String tokenKey, String path, Map<String, String> params, final Callback<AuthResponse> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field rather than being left out.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        final CallContext callContext = new CallContext("POST", path);
        LOG.debug(null, "Send %s key: %s", callContext, tokenKey);
        // The URL is plain string concatenation, so the separator between base and path must come
        // from one of them; for example base "/api" with path "login" gives "/apilogin".
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(new WrappedApiException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                // The body is read fully into a string before the response is closed. The finally
                // block closes the response even when reading the body throws.
                try {
                    body = response.body().string();
                } finally {
                    response.close();
                }
                // The callback gets the answer whatever the status code, including 4xx and 5xx.
                callback.onSuccess(callContext, new AuthResponse(body, response.code()));
            }
        });
    }
}
