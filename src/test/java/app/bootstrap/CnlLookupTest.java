/*
 * Stores a two-entry CNL list in the preference store, then sets the Wi-Fi connection that
 * Robolectric reports and asks the resolver from the service locator for the entries matching the
 * current network. An SSID on the list yields its one entry; an SSID that is not listed yields
 * none.
 */
package app.bootstrap;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.melneren.honey.voice.AppStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

import app.di.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CNL lookup the SDK's start binds answers for the Wi-Fi network the device is on, from the
 * transport's stored CNL list.
 */
@RunWith(RobolectricTestRunner.class)
public class CnlLookupTest {

    @Test
    public void theLookupAnswersForTheCurrentNetwork() throws Exception {
        // Registers the providers so the service locator can resolve the store and the resolver
        // below.
        AppStarter.createProviders();
        PreferenceStore.Snapshot edit = ServiceLocator.getInstance().resolve(PreferenceStore.class, null).getSnapshot();
        // The list is stored under the localhydra key while the lookup passes hydra; the test
        // relies on the resolver finding it from that name.
        edit.putString("data:cnl:config:localhydra", "[{\"ssid\":\"Office\"},{\"ssid\":\"Cafe\"}]");
        edit.apply();
        NetworkCnlResolver resolver = ServiceLocator.getInstance().resolve(NetworkCnlResolver.class, null);

        onWifi("Cafe");
        List<Cnl> found = resolver.findForCurrentNetwork("hydra");
        assertEquals(1, found.size());
        assertEquals("Cafe", found.get(0).ssid);

        onWifi("Home");
        assertTrue(resolver.findForCurrentNetwork("hydra").isEmpty());
    }

    private static void onWifi(String ssid) {
        // A network id is set along with the SSID; WifiManager then reports this info as the
        // current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
