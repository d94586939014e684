/*
 * Checks the app's startup wiring under Robolectric. In the first test, AppStarter.createProviders
 * brings up the providers. UnifiedSdk's config store must then hold the very PreferenceStore and
 * Gson instances that ServiceLocator resolves, and the init provider must answer an "init" call
 * with done set. The second test attaches SdkInitProvider to a context whose resources return
 * malformed JSON for the deps string. It expects the locator's DepsConfig to have no preferences
 * class and AndroidPreferences to be the bound PreferenceStore.
 */
package app.bootstrap;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.melneren.honey.voice.AppStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.DepsConfig;
import app.di.ServiceLocator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The SDK starts with the app: the manifest's providers, created as the phone creates them, build
 * UnifiedSdk with the parts it resolves bound in the one registry.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void sdkStartsWithTheApp() throws Exception {
        // createProviders runs first because the UnifiedSdk and locator reads below rely on what
        // it sets up.
        AppStarter.createProviders();

        UnifiedSdk sdk = UnifiedSdk.getInstance();
        ServiceLocator locator = ServiceLocator.getInstance();
        // assertSame, not assertEquals: the SDK's config store must share the locator's single
        // instance rather than hold an equal one of its own.
        assertSame(locator.resolve(PreferenceStore.class, null), sdk.configStore.preferences);
        assertSame(locator.resolve(Gson.class, null), sdk.configStore.gson);
        assertNotNull(sdk.transportProvider.sessionStore);
        assertNotNull(sdk.transportProvider.transportLoader);
        // The call goes through the application's ContentResolver to the provider registered under
        // this authority; a null Bundle would fail the next line with a NullPointerException
        // instead of an assertion message.
        Bundle answer = RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.melneren.honey.voice.sdkinitprovider"), "init", null, null);
        assertTrue(answer.getBoolean("done"));
    }

    @Test
    public void depsWithBadJsonFallBackToTheDefaults() {
        Context app = RuntimeEnvironment.getApplication();
        Resources real = app.getResources();
        // the app's resources, plus a deps string that is not JSON
        Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                // A lookup for the deps resource name is answered with id 1, and every other name
                // falls through to the real resources so the rest of the app still resolves.
                return "com.anchorfree.vpnsdk.deps".equals(name) ? 1 : real.getIdentifier(name, defType, defPackage);
            }

            @Override
            public String getString(int id) {
                // Id 1 yields text that opens an object but never closes it, so it cannot parse as
                // JSON.
                return id == 1 ? "{not json" : real.getString(id);
            }
        };
        // The wrapper swaps only getResources, so the provider sees the patched deps string while
        // every other context call reaches the application.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.melneren.honey.voice.sdkinitprovider";
        // attachInfo runs the provider's onCreate with this context, the same entry point the
        // platform uses when it starts a provider.
        new SdkInitProvider().attachInfo(context, info);

        DepsConfig deps = ServiceLocator.getInstance().resolve(DepsConfig.class, null);
        // A null preferencesClass shows the unparsable deps were replaced by defaults instead of
        // failing the start.
        assertNull(deps.preferencesClass);
        assertTrue(ServiceLocator.getInstance().resolve(PreferenceStore.class, null) instanceof AndroidPreferences);
    }
}
