/*
 * Continuation that logs the end of a carrier SDK's state refresh at debug level, on success or
 * failure.
 */
package app.bootstrap;

import app.logging.Logger;

import bolts.Continuation;
import bolts.Task;

/**
 * Logs how the state refresh of a carrier's SDK ended.
 */
public final class ReloadResultContinuation implements Continuation<Object, Void> {
    public static final Logger LOG = new Logger("CarrierSdk");
    public final CarrierSdk sdk;

    public ReloadResultContinuation(CarrierSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public Void then(Task<Object> task) {
        // getError() is null on success, so one message covers both outcomes; only a failure adds
        // a throwable.
        LOG.debug(task.getError(), "State refreshed for %s", sdk.getBackend().client.clientInfo.getCarrierId());
        return null;
    }
}
