package app.bootstrap;

import android.text.TextUtils;

import app.logging.Logger;
import app.session.CredentialsSource;
import app.user.Credentials;

import com.google.gson.Gson;

/**
 * The VPN credentials of one carrier in the preference store (StoreCredentialsFunction writes
 * them): JSON, expiry time, request key (country), version and connection type, each key ending in
 * ".suffix". country is the key of the request being served.
 */
public class CredentialsManager implements CredentialsSource {
    public static final Logger LOG = new Logger("CredentialsManager");
    public final PreferenceStore store;
    public final Gson serializer;
    public final String suffix;
    /**
     * Starts empty and is overwritten by every load attempt. It holds the last request key, not
     * the stored one.
     */
    public String country = "";

    public CredentialsManager(PreferenceStore store, Gson serializer, String suffix) {
        this.store = store;
        this.serializer = serializer;
        this.suffix = suffix;
    }

    /**
     * With suffix "b", "k" becomes "k.b". With a null or empty suffix the key is used unchanged.
     */
    public String keyFor(String key) {
        return TextUtils.isEmpty(suffix) ? key : key + "." + suffix;
    }

    /**
     * Stored credentials that have not expired.
     */
    public boolean isValid() {
        // Both conditions must hold. A missing expiry reads as 0, which is never in the future, so
        // it counts as expired.
        return !TextUtils.isEmpty(store.getString(keyFor("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), ""))
                && store.getLong(keyFor("com.anchorfree.hydrasdk.credentials.EXP_DATE"), 0L) > System.currentTimeMillis();
    }

    public Credentials load() {
        // With nothing stored this parses the empty string, and Gson gives null for that, so
        // callers should check isValid first.
        return serializer.fromJson(store.getString(keyFor("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), ""), Credentials.class);
    }

    public void clear() {
        // Values are overwritten with "" and 0 rather than removed. All four take effect together
        // on apply(), and isValid() is false afterwards.
        PreferenceStore.Snapshot editor = store.getSnapshot();
        editor.putString(keyFor("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), "");
        editor.putLong(keyFor("com.anchorfree.hydrasdk.credentials.EXP_DATE"), 0L);
        editor.putString(keyFor("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), "");
        editor.putString(keyFor("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), "");
        editor.apply();
    }
}
