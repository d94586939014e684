/*
 * Drains the error handler's queued errors in one pass. Selectors choose an error to report, and
 * every registered result listener is told either that error or plain completion. Both the
 * listener and error collections are then emptied. When no errors are queued nothing happens, so
 * listeners stay registered until errors arrive.
 */
package app.transfer;

import java.util.Iterator;

import callbacks.ResultCallback;
import errors.ApiError;

public final class ErrorDispatchRunnable implements Runnable {

    public final TransportErrorHandler processor;

    public ErrorDispatchRunnable(TransportErrorHandler processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        ApiError result = null;
        if (!processor.pendingErrors.isEmpty()) {
            TransportErrorHandler.log.log(null, "send %d errors to processor ", processor.pendingErrors.size());
            // Each selector sees the same queued errors and overwrites the result, so listeners
            // receive the choice of the last selector.
            for (TransportErrorHandler.ErrorSelector selector : processor.errorSelectors) {
                result = selector.selectError(processor.pendingErrors);
            }
            Iterator<ResultCallback> listenerIterator = processor.errorListeners.iterator();
            if (result != null) {
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onError(result);
                }
            } else {
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onComplete();
                }
            }
            // Listeners are notified once and then dropped, with the errors they were told of.
            processor.errorListeners.clear();
            processor.pendingErrors.clear();
        }
    }
}
