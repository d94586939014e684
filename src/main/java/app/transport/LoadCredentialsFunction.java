/*
 * Bridges the callback-based transport load into a Bolts task: the LoadRequest's transport loads
 * with the request's query, token and extras, and TransportCallback completes the returned task
 * with a ServerConfig or a TransportError.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class LoadCredentialsFunction implements Continuation {

    public final CredentialsTransportProvider service;
    public final LoadRequest request;

    public LoadCredentialsFunction(CredentialsTransportProvider service, LoadRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final Object then(Task task) {
        Task result;
        // When task.isFaulted() is true, task.getError() is passed on without loading.
        // Otherwise the result completes only once TransportCallback is invoked.
        if (task.isFaulted()) {
            // A validator failure from the step before this one arrives here as the error.
            result = Task.forError(task.getError());
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            request.transport.load(request.query, request.token, request.extras, new TransportCallback(service, request, completionSource));
            result = completionSource.getTask();
        }
        return result;
    }
}
