package app.bootstrap;

import android.text.TextUtils;

import app.session.TokenSource;

/**
 * The access token of one carrier, kept in the preference store under
 * "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN[.suffix]" (StoreTokenFunction writes it).
 */
public class SessionData implements TokenSource {
    public final PreferenceStore preferenceStore;
    public final String suffix;

    public SessionData(PreferenceStore preferenceStore, String suffix) {
        this.preferenceStore = preferenceStore;
        this.suffix = suffix;
    }

    @Override
    public String getToken() {
        String key = "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN";
        // With suffix "x" the key is "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN.x", and a null or
        // empty suffix uses the bare key; with no token stored the result is an empty string.
        return preferenceStore.getString(TextUtils.isEmpty(suffix) ? key : key + "." + suffix, "");
    }
}
