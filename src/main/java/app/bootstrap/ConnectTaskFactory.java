package app.bootstrap;

import bolts.Task;

import java.util.concurrent.Executor;

public final class ConnectTaskFactory implements ConnectionStarter.TaskFactory {
    public final UnifiedSdk sessionState;

    public ConnectTaskFactory(UnifiedSdk sessionState) {
        this.sessionState = sessionState;
    }

    @Override
    public final Task createPipeline() {
        UnifiedSdk sdk = sessionState;
        Task startTask = Task.forResult(new StartSequence.InitialStep());
        StartPreparation preparation = new StartPreparation(sdk);
        Executor executor = DirectExecutor.INSTANCE;
        // The steps are chained in a fixed order on o2.k_2.b: preparation, continuation,
        // completion, then the result handler.
        return startTask.continueWithTask(preparation, executor, null)
                .continueWithTask(new StartContinuation(sdk), executor, null)
                .continueWithTask(new StartCompletion(sdk), executor, null)
                .continueWith(StartResultHandler.INSTANCE, executor, null);
    }
}
