/*
 * Continues the notification chain once the notification UI is built. It gets the service task
 * from ServiceConnector, binding SdkNotificationService on first use, and then hands the UI to
 * NotificationUiUpdater once that task ends.
 */
package app.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import com.anchorfree.sdk.SdkNotificationService;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;
import errors.ServiceBindException;
import app.logging.Logger;

public final class NotificationBinder implements Continuation {
    public final NotificationManager manager;

    public NotificationBinder(NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(manager);
        NotificationManager.NotificationUi notificationUi = (NotificationManager.NotificationUi) task.getResult();
        manager.LOG.log(null, "Got notification UI: %s", notificationUi);
        ServiceConnector serviceConnector = manager.serviceConnector;
        Task serviceTask = null;
        // A non-null serviceTask means a bind is already running or done, so it is reused and the
        // service is bound at most once.
        if (serviceConnector.serviceTask == null) {
            Logger log = ServiceConnector.LOG;
            log.log(null, "bindService is null");
            // The completion source and connection are set before bindService, so the Connection
            // callbacks have a task to complete.
            serviceConnector.serviceTask = new TaskCompletionSource<>();
            serviceConnector.connection = serviceConnector.new Connection(null);
            Intent intent = new Intent(serviceConnector.context, SdkNotificationService.class);
            // If bindService returns false, serviceTask is reset to null so the next call tries to
            // bind again. This call gets a ServiceBindException task instead.
            if (!serviceConnector.context.bindService(intent, serviceConnector.connection, Context.BIND_AUTO_CREATE)) {
                serviceConnector.serviceTask = null;
                log.log(null, "return task with error");
                serviceTask = Task.forError(new ServiceBindException());
            }
        }
        if (serviceTask == null) {
            Task<Messenger> messengerTask = serviceConnector.serviceTask.getTask();
            ServiceConnector.LOG.log(null, "return service task %s result: %s error: %s", messengerTask, messengerTask.getResult(), serviceConnector.serviceTask.getTask().getError());
            serviceTask = serviceConnector.serviceTask.getTask();
        }
        // continueWith runs the updater whether the service task succeeds or fails, so
        // NotificationUiUpdater has to deal with an error task.
        serviceTask.continueWith(new NotificationUiUpdater(manager, notificationUi), DirectExecutor.INSTANCE, null);
        return null;
    }
}
