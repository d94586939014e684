package com.anchorfree.vpnsdk.network.probe;

import android.content.Context;

import app.settings.ConnectionSettings;
import app.vpn.SocketProtector;

import java.util.Collections;
import java.util.List;

/**
 * The default network probes: one HTTP request to the backend's /ping. The protector is not used
 * by an HTTP probe.
 */
public class DefaultNetworkProbeFactory {

    public List<ConnectionSettings> create(Context context, SocketProtector protector) {
        // singletonList cannot be changed, so callers cannot add probes to it. The protector is
        // ignored.
        return Collections.singletonList(new ConnectionSettings("http", "/ping"));
    }
}
