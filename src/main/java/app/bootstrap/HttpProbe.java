/*
 * Makes one blocking GET with the network client's OkHttp client and turns the outcome into a
 * ProbeResult with the elapsed wall-clock time.
 */
package app.bootstrap;

import app.network.NetworkClient;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests one URL with the network client and tells how it went.
 */
public class HttpProbe {
    public final NetworkClient networkClient;

    public HttpProbe(NetworkClient networkClient) {
        this.networkClient = networkClient;
    }

    public ProbeResult probe(String url) {
        long start = System.currentTimeMillis();
        // execute() blocks this thread, so callers must not run it on the main thread; the body is
        // closed unread.
        try (Response response = networkClient.httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            return new ProbeResult(url, response.isSuccessful(), response.code(), System.currentTimeMillis() - start);
        } catch (Exception e) {
            // Any exception, from a bad URL to a timeout, yields ok false, code 0 and the time
            // until the failure.
            return new ProbeResult(url, false, 0, System.currentTimeMillis() - start);
        }
    }
}
