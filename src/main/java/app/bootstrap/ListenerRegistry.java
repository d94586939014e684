package app.bootstrap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * The SDK's event bus across its processes: an event is a Parcelable sent in an app-internal
 * broadcast under "extra:object", and every process's registry hands it to its listeners.
 */
public class ListenerRegistry {
    public final Context context;
    public final String action;
    /**
     * Guarded by synchronizing on the list itself, so every reader must lock the same object.
     */
    public final List<ResultListener> listeners = new ArrayList<>();
    public final Notifier notifier = new Notifier(this);

    public ListenerRegistry(Context context) {
        this.context = context;
        // The action depends on the package name, so two apps using the SDK never share a bus.
        this.action = context.getPackageName() + ".sdk.EVENT";
        // Registration happens in the constructor, so events sent before a registry exists are not
        // seen by it.
        context.registerReceiver(notifier, new IntentFilter(action));
    }

    public void register(ResultListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public Registration addListener(ResultListener listener) {
        // Nothing checks for duplicates. A listener added twice is kept twice.
        register(listener);
        return new ListenerBinding(this, listener);
    }

    /**
     * Sends the event to the listeners of every process of the app.
     */
    public void dispatch(Parcelable event) {
        // setPackage keeps the broadcast inside this app's processes.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra("extra:object", event));
    }

    /**
     * What addListener hands back for the listener it added.
     */
    public interface Registration {
    }

    /**
     * Receives the bus broadcasts of this process and passes each event on to the listeners.
     */
    public static class Notifier extends BroadcastReceiver {
        public final ListenerRegistry registry;

        public Notifier(ListenerRegistry registry) {
            this.registry = registry;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Needed so the SDK's Parcelable event classes can be unparcelled from the extras.
            intent.setExtrasClassLoader(ListenerRegistry.class.getClassLoader());
            // Task.call runs on the receiving thread. Exceptions are caught into the task instead
            // of reaching the receiver.
            Task.call(new IntentExtraDispatcher(this, intent));
        }
    }
}
