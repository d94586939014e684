package app.bootstrap;

import bolts.Task;

import java.util.concurrent.Executor;

public final class ConnectTaskFactory implements ConnectionStarter.TaskFactory {
    public final UnifiedSdk sdk;

    public ConnectTaskFactory(UnifiedSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final Task createPipeline() {
        Task startTask = Task.forResult(new StartSequence.InitialStep());
        StartPreparation preparation = new StartPreparation(sdk);
        Executor executor = DirectExecutor.INSTANCE;
        // The steps are chained in a fixed order on the direct executor: preparation, continuation,
        // completion, then the result handler.
        return startTask.continueWithTask(preparation, executor, null)
                .continueWithTask(new StartContinuation(sdk), executor, null)
                .continueWithTask(new StartCompletion(sdk), executor, null)
                .continueWith(StartResultHandler.INSTANCE, executor, null);
    }
}
