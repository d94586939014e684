package app.transfer;

import service.CallbackRegistry;

/**
 * Registers an event listener with the owner's registry; unlike RegisterStateCallbackTask it sends
 * no initial state.
 */
public final class RegisterListenerTask implements Runnable {
    public final VpnControlServiceImpl binder;
    public final EventCallback listener;

    @Override
    public final void run() {
        CallbackRegistry holder = binder.service.callbacks;
        // The listener gets only events raised after this point, and anything earlier is not
        // replayed.
        holder.eventCallbacks.register(listener);
    }

    public RegisterListenerTask(VpnControlServiceImpl binder, EventCallback listener) {
        this.binder = binder;
        this.listener = listener;
    }
}
