package app.bootstrap;

import java.util.concurrent.Executor;

public final class ConnectTaskFactory implements ConnectionStarter.TaskFactory {
    public final UnifiedSdk sessionState;

    public ConnectTaskFactory(UnifiedSdk sessionState) {
        this.sessionState = sessionState;
    }

    @Override
    public final o2.k_2 createPipeline() {
        UnifiedSdk sdk = sessionState;
        o2.k_2 startTask = o2.k_2.j(new StartSequence.InitialStep());
        StartPreparation preparation = new StartPreparation(sdk);
        Executor executor = o2.k_2.b;
        // The steps are chained in a fixed order on o2.k_2.b: preparation, continuation,
        // completion, then the result handler.
        return startTask.g(preparation, executor, null)
                .g(new StartContinuation(sdk), executor, null)
                .g(new StartCompletion(sdk), executor, null)
                .e(StartResultHandler.INSTANCE, executor, null);
    }
}
