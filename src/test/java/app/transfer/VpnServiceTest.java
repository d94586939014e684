/*
 * Drives the VPN end to end through the SDK's API. setUp starts the providers, a local
 * PartnerBackendServer on port 8766, a CarrierSdk for carrier1 and an anonymous login; each test
 * then connects through VpnApi. Connection states arrive on a listener list, and results are read
 * back through AccountRepository, UnifiedSdk, the event bus and StandInTransport.last. Work
 * finishes on other threads and on the main looper, so every check goes through until, which idles
 * the looper and polls. connect also answers the VPN permission activity whenever it appears.
 */
package app.transfer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.melneren.honey.voice.AppStarter;
import com.personal.adsdk.VPNService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.bootstrap.AccountRepository;
import app.bootstrap.CarrierInfoPair;
import app.bootstrap.CarrierSdk;
import app.bootstrap.ConfigStore;
import app.bootstrap.PreferenceStore;
import app.bootstrap.RemoteFileInfo;
import app.bootstrap.ResultHolder;
import app.bootstrap.SessionInfo;
import app.bootstrap.UnifiedSdk;
import app.bootstrap.VpnApi;
import app.connection.ServerConfig;
import app.di.ServiceLocator;
import auth.AuthMethod;
import backend.PartnerBackendServer;
import bolts.Task;
import callbacks.CompletableCallback;
import errors.ApiError;
import errors.WrongStateException;
import transports.StandInTransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VPN through the SDK's API as the started app joins it: the client binds the SDK's VPN
 * service, which gets credentials from the partner backend stand-in and connects the stand-in
 * transport.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnServiceTest {
    /**
     * Copy-on-write so appends from listener callbacks and reads in the polling loops never clash
     * during iteration.
     */
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();
    private PartnerBackendServer server;
    private VpnApi vpn;
    private AccountRepository repository;
    private ClientInfo clientInfo;
    private CarrierSdk sdk;

    @Before
    public void setUp() throws Exception {
        AppStarter.createProviders();
        // A fixed port; tearDown stops the server so the next test's setUp can bind the same port
        // again.
        server = PartnerBackendServer.start(8766);
        // Saved before any connect, so the connected notification can take "Connected" as its
        // text.
        ServiceLocator.getInstance().resolve(ConfigStore.class, null)
                .saveNotificationConfig(NotificationConfig.newBuilder().inConnected("VPN", "Connected").build());
        // Every state the SDK reports is appended to this test instance's list.
        UnifiedSdk.getInstance().stateListeners.add(states::add);
        repository = ServiceLocator.getInstance().resolve(AccountRepository.class, null);
        clientInfo = ClientInfo.newBuilder().carrierId("carrier1").baseUrl(server.baseUrl()).build();
        sdk = new CarrierSdk(clientInfo, new UnifiedSDKConfig(UnifiedSDKConfig.CallbackMode.BACKGROUND));
        // login completes asynchronously; await polls its Task so the VpnApi is taken only after
        // login has finished.
        ResultHolder<String> login = new ResultHolder<>();
        sdk.getBackend().login(new AuthMethod("anonymous", "partner-token"), new Bundle(), login);
        await(login.result.getTask());
        vpn = sdk.getVpnApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void connectReachesConnectedAndTheNotificationShows() throws Exception {
        // connect gives null only when the callback's complete ran.
        assertEquals(null, connect());
        // Waits for the listener to report CONNECTED before asking the repository for the state.
        until(() -> states.contains(ConnectionState.CONNECTED));
        assertEquals(ConnectionState.CONNECTED, await(repository.fetchState()));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // text reads EXTRA_TEXT of the first posted notification, which must match the text saved
        // in setUp.
        until(() -> "Connected".equals(text(shadowOf(manager).getAllNotifications())));
    }

    @Test
    public void theTransportGetsTheConfigBuiltFromTheBackendsCredentials() throws Exception {
        connect();
        // StandInTransport.last is read as the transport this connect started, and its config as
        // the one it was given.
        ServerConfig config = StandInTransport.last.config;
        // The config identifier must be one the backend handed out as credentials.
        assertTrue(server.credentials.containsKey(config.identifier));
        assertEquals("127.0.0.1", new JSONObject(config.config).getString("server"));
    }

    @Test
    public void stateInfoAndTrafficWhileConnected() throws Exception {
        List<long[]> traffic = new CopyOnWriteArrayList<>();
        // Each traffic report is stored as a pair {rx, tx}.
        UnifiedSdk.getInstance().statusListeners.add((rx, tx) -> traffic.add(new long[]{rx, tx}));
        connect();
        VpnConnectionInfo info = await(repository.fetchConnectionInfo());
        assertEquals(ConnectionState.CONNECTED, info.status);
        assertEquals("stand-in", info.info.transport);
        assertTrue(server.credentials.containsKey(await(repository.fetchCredentials()).identifier));
        // transfer reports 100 received and 40 transmitted; the wait checks that the latest report
        // carries exactly these numbers, not just that some report arrived.
        StandInTransport.last.transfer(100, 40);
        until(() -> !traffic.isEmpty() && traffic.get(traffic.size() - 1)[0] == 100 && traffic.get(traffic.size() - 1)[1] == 40);
    }

    @Test
    public void sessionInfoReadWhileConnected() throws Exception {
        connect();
        // getSessionInfo gathers state, connection info, carrier id, session config and
        // credentials into one Task.
        SessionInfo info = await(UnifiedSdk.getInstance().getSessionInfo());
        assertEquals(ConnectionState.CONNECTED, info.state);
        assertEquals(ConnectionState.CONNECTED, info.connectionInfo.status);
        assertEquals("carrier1", info.carrierId);
        // The country "us" comes from the session config that connect builds.
        assertEquals("us", info.sessionConfig.getCountry());
        // The username is checked against the identifiers the backend issued.
        assertTrue(server.credentials.containsKey(info.credentials.getUsername()));
    }

    @Test
    public void theConnectedStateOfTheCarrierSwitchesOnTheBus() throws Exception {
        List<CarrierInfoPair> switches = new CopyOnWriteArrayList<>();
        // The listener keeps only CarrierInfoPair events from the bus.
        UnifiedSdk.getInstance().eventBus.addListener(event -> {
            if (event instanceof CarrierInfoPair) {
                switches.add((CarrierInfoPair) event);
            }
        });
        connect();
        // carrierInfo pairs a state with a ClientInfo; the wait ends once one pairs CONNECTED with
        // carrier1.
        until(() -> switches.stream().anyMatch(pair -> pair.carrierInfo.first == ConnectionState.CONNECTED
                && "carrier1".equals(pair.carrierInfo.second.getCarrierId())));
        // pairs equal by state and carrier (the base URL aside) are found in a hashed set
        ClientInfo sameCarrier = ClientInfo.newBuilder().carrierId("carrier1").baseUrl("http://127.0.0.1:1/").build();
        assertTrue(new HashSet<>(switches).contains(new CarrierInfoPair(Pair.create(ConnectionState.CONNECTED, sameCarrier))));
    }

    @Test
    public void theProbeResultsOfAConnectReachTheBackend() throws Exception {
        // The probes run 30 s after the connect against each stored carrier's backend.
        connect();
        until(() -> states.contains(ConnectionState.CONNECTED));
        shadowOf(Looper.getMainLooper()).idle(); // the bus broadcast of CONNECTED starts the 30 s
        // Real time, not looper time, so this test takes at least 30 s before the wait for the
        // report starts.
        Thread.sleep(30_000);
        until(() -> server.reports.stream().anyMatch(report -> "/report/probe".equals(report.get("path"))));
        // Reports are maps of request fields; the first one whose path is /report/probe is taken.
        Map<String, String> report = server.reports.stream().filter(r -> "/report/probe".equals(r.get("path"))).findFirst().get();
        assertEquals("CONNECTED", report.get("state"));
        // A result line is expected to read as URL, outcome and status code, here the server's
        // /ping answering 200.
        assertTrue(report.get("results").contains(server.baseUrl() + "/ping ok 200"));
    }

    @Test
    @Config(qualifiers = "mcc001") // the remote file URL points at the stand-in
    public void aConnectDownloadsTheCarriersRemoteFiles() throws Exception {
        // The loader is resolved with the client info and backend passed as named deps.
        HashMap<String, Object> deps = new HashMap<>();
        deps.put("client", clientInfo);
        deps.put("backend", sdk.getBackend());
        await(ServiceLocator.getInstance().get(RemoteConfigLoader.class, deps).load(0L)); // it names bpl and cnl
        connect();
        PreferenceStore prefs = ServiceLocator.getInstance().resolve(PreferenceStore.class, null);
        // For each file, the stored version must reach PartnerBackendServer.FILE_VERSION and its
        // path must be a regular file.
        for (String key : new String[]{"bpl", "cnl"}) {
            // RemoteFileInfo derives the version key and file path from the store, the carrier id
            // and the file key.
            RemoteFileInfo info = new RemoteFileInfo(prefs, "carrier1", key);
            until(() -> PartnerBackendServer.FILE_VERSION.equals(prefs.getString(info.versionKey(), "")));
            assertTrue(new File(info.filePath()).isFile());
        }
    }

    @Test
    public void stopEndsIdleAndTheNextConnectReachesConnected() throws Exception {
        connect();
        // stop reports through the same callback type as connect; a null error means it completed.
        ResultCall stop = new ResultCall();
        vpn.stop("m_ui", stop);
        until(() -> stop.done);
        assertEquals(null, stop.error);
        // The last reported state, not just any earlier one, must be IDLE.
        until(() -> states.get(states.size() - 1) == ConnectionState.IDLE);
        assertEquals(ConnectionState.IDLE, await(repository.fetchState()));
        // A connect after stop must succeed, unlike one made while still connected.
        assertEquals(null, connect());
        assertEquals(ConnectionState.CONNECTED, await(repository.fetchState()));
    }

    @Test
    public void aStartWhileConnectedIsRefused() throws Exception {
        connect();
        // The second start, made while the first connection is up, comes back as a
        // WrongStateException.
        ApiError error = connect();
        assertTrue(error instanceof WrongStateException);
        assertEquals("Wrong state to call start", error.getMessage());
    }

    @Test
    public void aLostConnectionIsReconnected() throws Exception {
        connect();
        // Cleared so the wait below sees only the states caused by the drop.
        states.clear();
        StandInTransport.last.dropConnection();
        // The drop must pass through PAUSED and end on CONNECTED.
        until(() -> states.contains(ConnectionState.PAUSED) && states.get(states.size() - 1) == ConnectionState.CONNECTED);
        assertEquals(ConnectionState.CONNECTED, StandInTransport.last.state);
    }

    @Test
    public void aNetworkLostPausesAndItsReturnReconnects() throws Exception {
        connect();
        states.clear();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // The active network and its info are kept so the very same ones can be restored.
        Network network = connectivity.getActiveNetwork();
        // Clearing the active info and calling onLost on every registered callback mimics the
        // system losing the network.
        shadow.setActiveNetworkInfo(null);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        until(() -> !states.isEmpty() && states.get(states.size() - 1) == ConnectionState.PAUSED);
        // The info is restored before onAvailable fires, so the network is active again when the
        // callbacks run.
        shadow.setActiveNetworkInfo(info);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        until(() -> states.get(states.size() - 1) == ConnectionState.CONNECTED);
        assertEquals(ConnectionState.CONNECTED, StandInTransport.last.state);
    }

    @Test
    public void removingTheAppsTaskStopsTheVpnAndTheService() throws Exception {
        connect();
        // The service the app started is built and driven through create and startCommand.
        VPNService service = startedVpnService();
        // A null intent is passed as the removed task.
        service.onTaskRemoved(null);
        until(() -> states.get(states.size() - 1) == ConnectionState.IDLE);
        // The wait also needs a log under tag "TAG" starting with "discomplete".
        until(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("discomplete")));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void removingTheAppsTaskWithNoVpnUpStopsTheService() throws Exception {
        VPNService service = startedVpnService();
        service.onTaskRemoved(null);
        // With no VPN up, the service has stopped itself by the time onTaskRemoved returns, before
        // any state is awaited.
        assertTrue(shadowOf(service).isStoppedBySelf());
        until(() -> !states.isEmpty() && states.get(states.size() - 1) == ConnectionState.IDLE);
    }

    /** The app's VPNService as the app started it when it started. */
    private static VPNService startedVpnService() {
        // getNextStartedService takes the next recorded start request; the assert fails if it is
        // not for VPNService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VPNService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        return Robolectric.buildService(VPNService.class, started).create().startCommand(0, 1).get();
    }

    /** Connects for the reason "m_ui" and gives the callback's error, null when it completed. */
    private ApiError connect() throws Exception {
        ResultCall call = new ResultCall();
        // Each connect uses country "us" and reason "m_ui" over an otherwise empty session config.
        vpn.connect(SessionConfig.empty().edit().country("us").reason("m_ui").build(), call);
        until(() -> {
            // The prompt is answered inside the poll because it can be started at any point before
            // the callback finishes.
            answerPermissionPrompt();
            return call.done;
        });
        return call.error;
    }

    /** The user allows the VPN when its permission prompt shows; the system keeps the answer. */
    private static void answerPermissionPrompt() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the prompt activity is handled; any other started activity is taken from the queue
        // and ignored.
        if (started != null && started.getComponent() != null && StartVPNServiceShadowActivity.class.getName().equals(started.getComponent().getClassName())) {
            Activity prompt = Robolectric.buildActivity(StartVPNServiceShadowActivity.class, started).setup().get();
            // The prompt asks the system for consent through startActivityForResult, and that
            // request is read back here.
            Intent asked = shadowOf(prompt).getNextStartedActivityForResult().intent;
            // setPrepareResult(null) makes VpnService.prepare report consent as already given, so
            // later connects need no prompt.
            ShadowVpnService.setPrepareResult(null);
            // RESULT_OK is delivered to the prompt as the user's approval.
            shadowOf(prompt).receiveResult(asked, Activity.RESULT_OK, null);
        }
    }

    /** Runs the main looper, as the phone does, until the condition holds (10 s at most). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round; up to 500 rounds of idling plus a 20 ms
        // sleep give about 10 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final check turns a timeout into an assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    private static <T> T await(Task<T> task) throws Exception {
        until(task::isCompleted);
        // A faulted Task rethrows its own error, so the test fails with the SDK's exception
        // instead of a timeout.
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }

    private static String text(List<Notification> notifications) {
        // null while nothing is posted, so the wait in the first test keeps polling.
        return notifications.isEmpty() ? null : String.valueOf(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Fields are volatile because the callback may run on a different thread from the polling
     * loop.
     */
    private static class ResultCall implements CompletableCallback {
        volatile boolean done;
        volatile ApiError error;

        @Override
        public void complete() {
            done = true;
        }

        @Override
        public void error(ApiError e) {
            // error is written before done, so a reader that sees done also sees the error.
            error = e;
            done = true;
        }
    }
}
