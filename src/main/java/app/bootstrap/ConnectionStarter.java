package app.bootstrap;

import bolts.Task;

public interface ConnectionStarter {
    /**
     * Builds the task chain of one VPN connect.
     */
    interface TaskFactory {
        /**
         * A raw Task: the result type is not fixed here.
         */
        Task createPipeline();
    }
}
