/*
 * Does no work when started or bound; its one job is stopping the VPN when the user removes the
 * app's task. START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.personal.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.bootstrap.UnifiedSdk;
import app.bootstrap.CarrierVpnClient;
import app.bootstrap.VpnApi;

import callbacks.CompletableCallback;

import errors.ApiError;

public class VPNService extends Service{

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
try {
    // The cast assumes the SDK's vpn is a CarrierVpnClient; any exception, a failed cast included,
    // is swallowed so stopSelf still runs.
    VpnApi vpn = UnifiedSdk.getInstance().vpn;
    ((CarrierVpnClient) vpn).stop("m_ui", new CompletableCallback() {
        @Override
        public void error(ApiError error) {
        }

        @Override
        public void complete() {
            Log.e("TAG", "discomplete: discompletly connected");
        }
    });
}catch (Exception e){
 }
        stopSelf();
    }
}
