/*
 * Traces one session from its bypass list to the final transport config. A bypass file path stored
 * in the preference store under the carrier's key is read by BypassSessionConfigProvider into the
 * session's first transport. FireshieldProxyRulesBuilder turns block and bypass RouteProviders
 * into a proxy config built from a template. HydraCredentialsSource then fills the server
 * placeholder from the credentials and applies the session's local config patch. The assertions
 * read the resulting JSON for the DNS block rules, the generic proxy rules and the server address.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.fireshield.FireshieldConfig;
import com.google.gson.Gson;
import com.melneren.honey.voice.AppStarter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.di.ServiceLocator;
import app.environment.Environment;
import app.proxy.ProxySettings;
import app.request.RequestParams;
import app.transport.TransportSettings;
import app.user.Credentials;
import routing.RouteProvider;

/**
 * A session config that names the bypass list and the fireshield rules gives the transport's
 * config with them.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTransportConfigTest {

    @Test
    public void bypassListAndFireshieldRules_reachTheTransportConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Providers must be up before CarrierSdk is built and before the locator can hand out the
        // PreferenceStore used below.
        AppStarter.createProviders();
        // Built for carrier id "carrier", the id the preference key below ends with; the instance
        // itself is not used again.
        new CarrierSdk(ClientInfo.newBuilder().carrierId("carrier").baseUrl("http://127.0.0.1").build(),
                new UnifiedSDKConfig(UnifiedSDKConfig.CallbackMode.BACKGROUND));
        Gson gson = new Gson();
        File bypassList = new File(context.getCacheDir(), "bpl");
        Files.write(bypassList.toPath(), "bypassed.test\n".getBytes());
        PreferenceStore.Snapshot editor = ServiceLocator.getInstance().get(PreferenceStore.class, null).getSnapshot();
        // The key combines the file name bpl with the carrier id built above; apply() commits the
        // snapshot before the session is patched.
        editor.putString("pref:remote:file:path:bpl:carrier", bypassList.getAbsolutePath());
        editor.apply();

        SessionConfig session = new BypassSessionConfigProvider().patchSessionConfig(context, SessionConfig.empty());
        // The bypass entry is expected first in the transports list and must carry the path
        // exactly as stored.
        TransportSettings.Bypass bypass = (TransportSettings.Bypass) session.edit().transports.get(0);
        assertEquals(bypassList.getAbsolutePath(), bypass.path);

        // The lambda returns a fixed template whose server is the %SERVER_IP% placeholder and
        // whose viper module is empty, ignoring the request and credentials it is given.
        FireshieldProxyRulesBuilder rules = new FireshieldProxyRulesBuilder(context, new ProxySettings(context.getCacheDir()),
                (request, creds) -> "{\"server\":\"%SERVER_IP%\",\"modules\":{\"viper\":{}}}", null);
        // The block provider is expected in viper's dns-proxy rules and the bypass provider in its
        // generic-proxy rules, followed by a rule of type "vpn", as the assertions below read
        // them.
        String proxyConfig = rules.buildConfig("vpn", null, "", new FireshieldConfig(),
                Collections.singletonList(new RouteProvider("block", Arrays.asList("ads.test"), new HashMap<>())),
                Collections.singletonList(new RouteProvider("bypass", Arrays.asList("bypassed.test"), new HashMap<>())));
        Credentials credentials = gson.fromJson("{\"serverIp\":\"127.0.0.1\"}", Credentials.class);
        // The local patch comes from the extras of the session the bypass provider returned, so a
        // bypass setting reaches the config through that patch.
        String config = new HydraCredentialsSource(new ServerIpPlaceholderResolver(new Environment(), 0), null,
                Collections.singletonList(new LocalConfigPatcher(null, session.getExtras().get(HydraCredentialsSource.EXTRA_LOCAL_CONFIG_PATCH))))
                .build(new RequestParams(proxyConfig), credentials, new ProxyPeerParams("", "", "", ""), session);

        JSONObject viper = new JSONObject(config).getJSONObject("modules").getJSONObject("viper");
        JSONArray dns = viper.getJSONObject("dns-proxy").getJSONArray("proxy-rules");
        assertEquals("block", dns.getJSONObject(0).getString("type"));
        // The block rule refers to a file instead of listing domains inline; reading the file
        // confirms ads.test was written there.
        assertTrue(new String(Files.readAllBytes(new File(dns.getJSONObject(0).getString("file")).toPath())).contains("ads.test"));
        JSONArray proxy = viper.getJSONObject("generic-proxy").getJSONArray("proxy-rules");
        // Index 0 is the bypassed domain and index 1 the "vpn" entry after it.
        assertEquals("bypassed.test", proxy.getJSONObject(0).getString("FQDN"));
        assertEquals("vpn", proxy.getJSONObject(1).getString("type"));
        assertEquals("127.0.0.1", new JSONObject(config).getString("server"));
    }
}
