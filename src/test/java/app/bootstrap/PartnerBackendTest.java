/*
 * Starts a local partner backend on port 8766 before each test and builds a PartnerBackend against
 * it through SdkUtils, for carrier carrier1. The tests log in, fetch credentials and the remote
 * config, and send a tracking report, then check what the server recorded (hits per path, tokens,
 * credentials, reports) and what the SDK stored. await turns a Bolts task into its result or its
 * error within 20 seconds.
 */
package app.bootstrap;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.melneren.honey.voice.AppStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.di.ServiceLocator;
import app.session.PartnerApiClient;
import app.theme.SdkUtils;
import app.user.Credentials;
import auth.AuthMethod;
import backend.PartnerBackendServer;
import bolts.Task;
import errors.PartnerApiException;
import model.AuthResponse;
import model.LoginRequest;
import model.VpnProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The backend jobs against the partner backend stand-in, through the SDK's chains as the started
 * SDK builds them.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerBackendTest {
    private PartnerBackendServer server;
    private PartnerBackend backend;
    private ClientInfo clientInfo;

    @Before
    public void setUp() throws Exception {
        AppStarter.createProviders();
        // Fixed port 8766; the backend URL is read back from the server.
        server = PartnerBackendServer.start(8766);
        backend = backendAt(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PartnerBackend backendAt(String url) {
        // clientInfo is kept in a field because the remote config test hands it on.
        clientInfo = ClientInfo.newBuilder().carrierId("carrier1").baseUrl(url).build();
        Context context = RuntimeEnvironment.getApplication();
        return SdkUtils.createBackend(context, clientInfo, "3.5.0", "device1",
                new ConnectController(null, "client", null), Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Fails the test if the task has not finished in 20 seconds; a faulted task rethrows its error
     * so a test can catch the backend's exception type.
     */
    private static <T> T await(Task<T> task) throws Exception {
        assertTrue(task.waitForCompletion(20, TimeUnit.SECONDS));
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }

    private String login(String token) throws Exception {
        // Login answers through a callback; the holder's task is what gets awaited.
        ResultHolder<String> result = new ResultHolder<>();
        backend.login(new AuthMethod("anonymous", token), new Bundle(), result);
        return await(result.result.getTask());
    }

    private static LoginRequest request() {
        return new LoginRequest("us", "", VpnProtocol.HYDRA_TCP, "");
    }

    @Test
    public void loginStoresTheTokenAndTheUserCheckPasses() throws Exception {
        String token = login("partner-token");
        PreferenceStore prefs = ServiceLocator.getInstance().get(PreferenceStore.class, null);
        // The token login returns was issued by the server and is held by the client's session
        // data, while the partner token goes to prefs under a key that includes the carrier id.
        assertTrue(server.tokens.containsKey(token));
        assertEquals(token, ((SessionData) ((PartnerApiClient) backend.client.client).tokenSource).getToken());
        assertEquals("partner-token", prefs.getString("hydra_login_token:carrier1", ""));

        Credentials first = await(backend.credentials(request()));
        Credentials again = await(backend.credentials(request()));
        // Two credential fetches reach the user check only once between them and give the same
        // username.
        assertEquals(1, (int) server.hits.get("/user/verify"));
        assertEquals(first.getUsername(), again.getUsername());
    }

    @Test
    public void anEmptyTokenIsRefusedWithTheBackendsError() throws Exception {
        try {
            // An empty token makes the server answer NOT_AUTHORIZED; the catch checks the message
            // and that login was sent only once.
            login("");
        } catch (PartnerApiException e) {
            assertEquals("NOT_AUTHORIZED", e.getMessage());
            assertEquals("the backend's answer is not retried", 1, (int) server.hits.get("/user/login"));
            return;
        }
        throw new AssertionError("login passed");
    }

    @Test
    public void credentialsAreFetchedAndStored() throws Exception {
        login("partner-token");
        Credentials credentials = await(backend.credentials(request()));
        CredentialsManager store = (CredentialsManager) ((PartnerApiClient) backend.client.client).credentialsSource;
        assertTrue(store.isValid());
        assertEquals(credentials.getUsername(), store.load().getUsername());
        assertEquals(credentials.getPassword(), server.credentials.get(credentials.getUsername()));
    }

    @Test
    public void aNetworkErrorIsRetriedAnUnknownHostIsNot() throws Exception {
        String url = server.baseUrl();
        // Stopping the server makes its port refuse connections; a new backend is then built for
        // the same URL.
        server.stop();
        backend = backendAt(url);
        Task<Credentials> refused = backend.credentials(request());
        refused.waitForCompletion(20, TimeUnit.SECONDS);
        assertTrue(refused.isFaulted());
        // Each attempt takes a new key from the counter, so 3 keys means the refused connection
        // was tried three times.
        assertEquals(3, backend.client.tokenStorage.counter.get());

        backend = backendAt("http://partner-backend.invalid");
        Task<Credentials> task = backend.credentials(request());
        task.waitForCompletion(20, TimeUnit.SECONDS);
        assertTrue(task.isFaulted());
        // One key means one attempt: the unknown host was not retried.
        assertEquals(1, backend.client.tokenStorage.counter.get());
    }

    @Test
    public void theRemoteConfigIsFetchedStoredAndThenReadFromTheStore() throws Exception {
        login("partner-token");
        HashMap<String, Object> deps = new HashMap<>();
        deps.put("client", clientInfo);
        deps.put("backend", backend);
        RemoteConfigLoader loader = ServiceLocator.getInstance().get(RemoteConfigLoader.class, deps);
        // A maximum age of 0 forces a fetch from the server; the body is stored, and the cached
        // copy matches it.
        AuthResponse config = await(loader.load(0L));
        assertTrue(config.body.contains("\"files\""));
        assertEquals(config.body, loader.repository.loadCached().body);
        // With the maximum cache age the stored config is used, so the server still counts a
        // single hit.
        await(loader.load(RemoteConfigRepository.MAX_CACHE_AGE));
        assertEquals(1, (int) server.hits.get("/user/remoteConfig"));
    }

    @Test
    public void theRemoteConfigIsReloadedOnItsEvent() throws Exception {
        // A full carrier SDK in background callback mode, whose own backend replaces the one from
        // setUp.
        CarrierSdk sdk = new CarrierSdk(clientInfo, new UnifiedSDKConfig(UnifiedSDKConfig.CallbackMode.BACKGROUND));
        backend = sdk.getBackend();
        login("partner-token");
        // The event for carrier1 starts a reload off the test thread; the loop idles the main
        // looper and waits up to about 5 seconds for the server to see it.
        sdk.eventBus.dispatch(new RemoteConfigEvent("carrier1"));
        for (int i = 0; i < 100 && !server.hits.containsKey("/user/remoteConfig"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, (int) server.hits.get("/user/remoteConfig"));
    }

    @Test
    public void aReportReachesTheBackend() throws Exception {
        TrackingSession tracking = new TrackingSession(RuntimeEnvironment.getApplication(),
                new SessionReporter(new http.HttpClient(new okhttp3.OkHttpClient(), server.baseUrl())), Task.BACKGROUND_EXECUTOR);
        await(tracking.trackEvent("connect", Collections.singletonMap("reason", "m_ui")));
        // The server may record the report after the task ends, so its list is polled for up to
        // about 5 seconds.
        for (int i = 0; i < 100 && server.reports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The server records the path, the event name and the reason param of each report.
        assertEquals("/report/event", server.reports.get(0).get("path"));
        assertEquals("connect", server.reports.get(0).get("event"));
        assertEquals("m_ui", server.reports.get(0).get("reason"));
    }
}
