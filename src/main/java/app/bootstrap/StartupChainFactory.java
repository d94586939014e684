package app.bootstrap;

import android.os.Bundle;

import app.service.BootstrapService;
import app.service.ServiceStartCallable;
import app.service.ServiceVerifyContinuation;
import app.service.SessionStartTask;
import app.session.SessionComponent;
import bolts.Task;

import java.util.concurrent.Executor;

/**
 * Builds the startup chain: start the service, then start the session on success, then verify the
 * service.
 */
public final class StartupChainFactory implements StartupSequence.StartupStep {
    public final AppComponent appComponent;
    public final SessionComponent sessionComponent;
    public final Bundle extras;

    public StartupChainFactory(AppComponent service, SessionComponent session, Bundle extras) {
        this.appComponent = service;
        this.sessionComponent = session;
        this.extras = extras;
    }

    @Override
    public Task<Void> start(int flags) {
        AppComponent svc = appComponent;
        SessionComponent session = sessionComponent;
        Bundle startExtras = extras;
        BootstrapService bs = (BootstrapService) svc.service;
        // Service start runs on the default Task.call executor; later steps use the service's own
        // executor.
        Task<Void> t = Task.call(new ServiceStartCallable(bs));
        Executor executor = bs.executor;
        // The session start runs only if the start task succeeded; extras are passed through as
        // given.
        t = t.onSuccess(new SessionStartTask(bs, session, startExtras), executor, null);
        Executor executor2 = bs.executor;
        // The verify step wraps the previous task as a fallback, so it runs after the session step
        // even when that step faulted.
        t = t.continueWith(new ServiceVerifyContinuation(bs), executor2, null);
        return t;
    }
}
