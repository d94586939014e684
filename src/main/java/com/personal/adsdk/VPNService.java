package com.personal.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.bootstrap.i7_2;
import app.bootstrap.k4_2;
import app.bootstrap.q7_2;

import s3.b_2;

import u3.n_2;

/**
 * Not bound and not restarted by the system; the work happens only when the task is removed.
 */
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
    // When the app's task is swiped away, a disconnect is requested and the service then stops
    // itself; any failure is ignored so stopSelf still runs.
    q7_2 vpn = i7_2.a().a();
    ((k4_2) vpn).b("m_ui", new b_2() {
        @Override
        public void a(n_2 error) {
        }

        @Override
        public void b() {
            Log.e("TAG", "discomplete: discompletly connected");
        }
    });
}catch (Exception e){
 }
        stopSelf();
    }
}
