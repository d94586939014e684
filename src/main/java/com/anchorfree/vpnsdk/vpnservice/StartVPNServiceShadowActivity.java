/*
 * Gets the VPN consent for the waiter in pendingStart. If VpnService.prepare returns no intent,
 * consent already exists and the wait completes at once; otherwise the system dialog decides by
 * its result code. The activity finishes either way.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import bolts.TaskCompletionSource;
import errors.ApiError;

/**
 * Asks the user for the VPN permission on the service's behalf; the answer completes pendingStart.
 */
public class StartVPNServiceShadowActivity extends Activity {
    public static volatile TaskCompletionSource<Void> pendingStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent prompt = VpnService.prepare(this);
        if (prompt == null) {
            answer(true);
        } else {
            startActivityForResult(prompt, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answer(resultCode == RESULT_OK);
    }

    private void answer(boolean granted) {
        // Read once into a local, so the null check and the use see the same source; with no
        // waiter the answer is dropped.
        TaskCompletionSource<Void> pending = pendingStart;
        if (pending != null) {
            if (granted) {
                pending.trySetResult(null);
            } else {
                pending.trySetError(new ApiError("VPN permission denied"));
            }
        }
        finish();
    }
}
