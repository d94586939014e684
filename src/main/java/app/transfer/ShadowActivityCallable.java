/*
 * Shared stateless callable whose task completes with a null result. The single instance can be
 * reused because it holds no fields.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import java.util.concurrent.Callable;

import bolts.TaskCompletionSource;

public final class ShadowActivityCallable implements Callable {

    public static final ShadowActivityCallable instance = new ShadowActivityCallable();

    @Override
    public Object call() {
        TaskCompletionSource<Void> pendingStart = StartVPNServiceShadowActivity.pendingStart;
        return null;
    }
}
