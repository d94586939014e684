package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.logging.Logger;
import credentials.CredentialsProvider;

/**
 * Hands the SDK's credentials provider to the VPN service. UnifiedSdk sets credentialsProvider
 * (then notifies readers waiting on this class); the provider exposes no rows.
 */
public class CredentialsContentProvider extends ContentProvider {
    public static final Logger LOG = new Logger("CredentialsContentProvider");
    /**
     * Static, so it is one value per process, shared by every instance.
     */
    public static CredentialsProvider credentialsProvider;

    /**
     * The provider's address in the app: the package name with ".credentials" (the manifest's
     * authority).
     */
    public static Uri getUri(Context context) {
        // This must match the authority in the manifest, or the resolver does not find the
        // provider.
        return Uri.parse("content://" + context.getPackageName() + ".credentials");
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; there is nothing to set up.
        return true;
    }

    /**
     * "cancel_credentials": the VPN service gave up a credentials load. The load runs in the
     * service's own task, which its token cancels, so the provider only records it.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        LOG.debug(null, "call %s", method);
        // Every method, arg and extras get the same empty result. Bundle.EMPTY is shared and
        // cannot be filled.
        return Bundle.EMPTY;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows: query and insert give null, and delete and update change 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
