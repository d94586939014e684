package com.anchorfree.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.bootstrap.PrefKeyBuilder;
import app.logging.Logger;
import model.AuthResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The stored remote config of a carrier: the answer (JSON) under "pref:config:remote" and its
 * time under "pref:config:remote:time:", keys built per carrier.
 */
public class RemoteConfigRepository {
    public static final Logger log = new Logger("RemoteConfigRepository");
    /**
     * How old a stored remote config may be when a reconnect or restart reuses it: one hour.
     */
    public static final long MAX_CACHE_AGE = 3600000L;
    public final Gson serializer;
    public final PrefKeyBuilder keyBuilder;
    public final String carrierId;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public RemoteConfigRepository(Gson serializer, PrefKeyBuilder keyBuilder, String carrierId) {
        this.serializer = serializer;
        this.keyBuilder = keyBuilder;
        this.carrierId = carrierId;
    }

    /**
     * The stored answer; null when none is stored.
     */
    public AuthResponse loadCached() {
        // A missing entry reads as the default, which isEmpty counts as nothing stored.
        String json = keyBuilder.prefs.getString(keyBuilder.buildKey(carrierId, "pref:config:remote"), "");
        return TextUtils.isEmpty(json) ? null : serializer.fromJson(json, AuthResponse.class);
    }

    /**
     * The remote files the stored config names; null when no config is stored.
     */
    public RemoteConfigLoader.FilesObject getFiles() {
        AuthResponse cached = loadCached();
        // A stored config with no body also gives null, the same as no config stored.
        return cached == null || TextUtils.isEmpty(cached.body) ? null : serializer.fromJson(cached.body, RemoteConfigLoader.FilesObject.class);
    }
}
