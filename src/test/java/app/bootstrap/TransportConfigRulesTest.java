/*
 * Pins the separate rules used while building the transport config. It covers how
 * ServerIpPlaceholderResolver picks the address for %SERVER_IP% and how PatchingCredentialsSource
 * applies JSON Patch operations found in the peer JSON. It also covers how LocalConfigPatcher
 * applies or skips its own patch, that CredentialsResolver rejects a null result, and how
 * ProviderJsonBuilder orders its rules. Each test builds its part directly, without the SDK, and
 * the patchers are checked to hand back the very input string whenever they leave it alone.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.environment.Environment;
import app.logging.Logger;
import app.request.RequestParams;
import app.user.Credentials;
import bolts.Task;
import errors.CredentialsException;

/**
 * The rules the transport's config is patched by: server address, peer patches, local patch,
 * null credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportConfigRulesTest {
    /**
     * The port stays after the placeholder, so each resolution can be checked as a quoted host:443
     * string.
     */
    private static final String CONFIG = "{\"server\":\"%SERVER_IP%:443\",\"modules\":{\"viper\":{}}}";

    private static Credentials credentials(String json) {
        return new Gson().fromJson(json, Credentials.class);
    }

    /**
     * Fills CONFIG's placeholder from credentials parsed out of the given JSON.
     */
    private static String resolve(String credentialsJson) throws Exception {
        return new ServerIpPlaceholderResolver(new Environment(), 0)
                .buildUrl(new RequestParams(CONFIG), credentials(credentialsJson));
    }

    @Test
    public void serverIpPlaceholder_explicitIpWinsThenFirstServerThenEmpty() throws Exception {
        assertTrue(resolve("{\"serverIp\":\"127.0.0.1\",\"servers\":[{\"ip\":\"127.0.0.2\"}]}").contains("\"127.0.0.1:443\""));
        assertTrue(resolve("{\"servers\":[{\"ip\":\"127.0.0.2\"},{\"ip\":\"127.0.0.3\"}]}").contains("\"127.0.0.2:443\""));
        // With neither, the placeholder becomes empty and only ":443" is left in the quoted value.
        assertTrue(resolve("{}").contains("\":443\""));
    }

    @Test
    public void peerPatches_appliedFromApplicationSd_elseConfigUntouched() throws Exception {
        PatchingCredentialsSource patcher = new PatchingCredentialsSource(new Logger("test"));
        ProxyPeerParams params = new ProxyPeerParams("US", "device", "1", "3.5.0");
        // Patches are read from application.sd.patches: one adds /modules/viper/dns with value
        // "on", one removes /server.
        params.peerJson = "{\"application\":{\"sd\":{\"patches\":["
                + "{\"op\":\"add\",\"path\":\"/modules/viper/dns\",\"value\":\"on\"},"
                + "{\"op\":\"remove\",\"path\":\"/server\"}]}}}";
        JSONObject patched = new JSONObject(patcher.patch(null, CONFIG, params, SessionConfig.empty()));
        assertEquals("on", patched.getJSONObject("modules").getJSONObject("viper").getString("dns"));
        assertTrue(!patched.has("server"));

        params.peerJson = "{\"application\":{}}";
        // assertSame: with no patches, or with peer JSON that does not parse, the input string
        // object itself comes back, not an equal copy.
        assertSame(CONFIG, patcher.patch(null, CONFIG, params, SessionConfig.empty()));
        params.peerJson = "not json";
        assertSame(CONFIG, patcher.patch(null, CONFIG, params, SessionConfig.empty()));
    }

    @Test
    public void localPatch_appliedOrSkippedWhenBad() {
        String patch = "[{\"op\":\"replace\",\"path\":\"/server\",\"value\":\"127.0.0.1:80\"}]";
        LocalConfigPatcher patcher = new LocalConfigPatcher(new Logger("test"), patch);
        assertTrue(patcher.patch(null, CONFIG, null, null).contains("\"127.0.0.1:80\""));
        // An add operation with no path or value is rejected, and the config comes back as the
        // same object.
        assertSame(CONFIG, new LocalConfigPatcher(new Logger("test"), "[{\"op\":\"add\"}]").patch(null, CONFIG, null, null));
        // A target that is not JSON is also returned as is, so an unparsable config does not throw
        // here.
        assertSame("not json", patcher.patch(null, "not json", null, null));
    }

    @Test
    public void nullCredentials_failWithCredentialsError() throws Exception {
        try {
            // then receives a completed Task whose result is null; it must throw
            // CredentialsException whose cause carries the message "Creds are null".
            CredentialsResolver.INSTANCE.then(Task.forResult(null));
            fail();
        } catch (CredentialsException expected) {
            assertEquals("Creds are null", expected.getCause().getMessage());
        }
    }

    @Test
    public void providerJson_domainEntriesPerDomain_otherProvidersOnce_defaultLast() throws Exception {
        // A provider with domains yields one FQDN rule per domain, one with a null domain list
        // yields a single typed rule, and a default rule of type "vpn" closes the array.
        JSONArray rules = ProviderJsonBuilder.buildProviderJson(null, "vpn", java.util.Arrays.asList(
                new routing.RouteProvider("bypass", java.util.Arrays.asList("a.test", "b.test"), new java.util.HashMap<>()),
                new routing.RouteProvider("proxy", null, new java.util.HashMap<>())));
        // Two domains, one domainless provider and the default rule give 4 entries.
        assertEquals(4, rules.length());
        assertEquals("a.test", rules.getJSONObject(0).getString("FQDN"));
        assertEquals("b.test", rules.getJSONObject(1).getString("FQDN"));
        assertEquals("proxy", rules.getJSONObject(2).getString("type"));
        assertEquals(1, rules.getJSONObject(3).getInt("default"));
        assertEquals("vpn", rules.getJSONObject(3).getString("type"));
    }
}
