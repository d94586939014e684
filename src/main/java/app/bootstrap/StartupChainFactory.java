/*
 * Builds the startup task chain for the bootstrap service. The service start runs first. The
 * session start follows only if that step succeeds, and the verify step runs after either outcome.
 */
package app.bootstrap;

import android.os.Bundle;

import app.service.BootstrapService;
import app.service.ServiceStartCallable;
import app.service.ServiceVerifyContinuation;
import app.service.SessionStartTask;
import app.session.SessionComponent;
import bolts.Task;

import java.util.concurrent.Executor;

public final class StartupChainFactory implements StartupSequence.StartupStep {
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;
    public final Bundle extras;

    public StartupChainFactory(AppComponent appComponent, SessionComponent sessionComponent, Bundle extras) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.extras = extras;
    }

    @Override
    public Task<Void> start(int flags) {
        BootstrapService service = (BootstrapService) appComponent.service;
        // Task.call with no executor runs on the bolts background executor; the later steps run on
        // the service's own executor instead.
        Task<Void> task = Task.call(new ServiceStartCallable(service));
        Executor executor = service.executor;
        task = task.onSuccess(new SessionStartTask(service, sessionComponent, extras), executor, null);
        // continueWith, unlike onSuccess, lets verification see a failure from the earlier steps.
        task = task.continueWith(new ServiceVerifyContinuation(service), executor, null);
        return task;
    }
}
