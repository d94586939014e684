package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.logging.Logger;
import credentials.CredentialsProvider;

/**
 * Hands the SDK's credentials provider to the VPN service. UnifiedSdk sets h (then notifies
 * readers waiting on this class); the provider exposes no rows.
 */
public class CredentialsContentProvider extends ContentProvider {
    public static final Logger g = new Logger("CredentialsContentProvider");
    public static CredentialsProvider h;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
