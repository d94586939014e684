/*
 * Calls two retry policies with attempt number 1 and a range of faults; each delay task's result
 * tells whether the fault is retried. Then a tracking session gets a delegate named by its class
 * and tracks one event, which must reach the instance the session builds; a static field records
 * the event, since the test never sees that instance.
 */
package app.bootstrap;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.delegate.ConfigPatch;
import app.network.errors.HttpRequestException;
import app.network.errors.UnauthorizedRequestException;
import app.network.errors.WrappedApiException;
import app.tracking.Tracker;
import bolts.Task;
import client.CallContext;

import static org.junit.Assert.assertEquals;

/**
 * The rules the backend jobs rest on: which faults the retry policies retry, and tracked events
 * reaching the tracker delegate created from its class spec.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {
    /**
     * Login call context shared by the constructed HTTP faults.
     */
    private static final CallContext CALL = new CallContext("POST", "/user/login");

    @Test
    public void loginRetriesParseErrorsAndNetworkErrorsButNotPartnerErrors() {
        // A parse failure with code 0, an HTML body where JSON was expected, is retried; an
        // unauthorized answer is not; a plain IOException is.
        assertEquals(true, LoginRetryPolicy.instance.delay(1, new HttpRequestException(CALL, 0, "PARSE_EXCEPTION", "Unable to parse: <html>")).getResult());
        assertEquals(false, LoginRetryPolicy.instance.delay(1, new UnauthorizedRequestException(CALL, "NOT_AUTHORIZED", "")).getResult());
        assertEquals(true, LoginRetryPolicy.instance.delay(1, new IOException("reset")).getResult());
    }

    @Test
    public void credentialsRetryNetworkErrorsButNotAnUnknownHost() {
        // Both faults come wrapped: a refused connection is retried, while a host under the
        // reserved .invalid domain, which never resolves, is not.
        assertEquals(true, NetworkErrorHandler.INSTANCE.delay(1, new WrappedApiException(new ConnectException("refused"))).getResult());
        assertEquals(false, NetworkErrorHandler.INSTANCE.delay(1, new WrappedApiException(new UnknownHostException("partner-backend.invalid"))).getResult());
    }

    public static class RecordingDelegate implements Tracker.TrackerDelegate {
        /**
         * Static because the tracking session builds its own instance from the class name.
         */
        static String event;

        @Override
        public void track(String name, Bundle args) {
            event = name;
        }
    }

    @Test
    public void trackedEventsReachTheCreatedDelegate() throws Exception {
        TrackingSession tracking = new TrackingSession(RuntimeEnvironment.getApplication(),
                new SessionReporter(new http.HttpClient(new okhttp3.OkHttpClient(), "http://partner-backend.invalid")), Task.BACKGROUND_EXECUTOR);
        // The delegate is set and awaited first, so the event is tracked only once the delegate
        // exists.
        tracking.setDelegate(new ConfigPatch(RecordingDelegate.class.getName())).waitForCompletion(5, TimeUnit.SECONDS);
        tracking.trackEvent("connect", Collections.emptyMap()).waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals("connect", RecordingDelegate.event);
    }
}
