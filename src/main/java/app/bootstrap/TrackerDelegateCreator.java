/*
 * Replaces the owner's tracker delegate with one built from a config patch once the patch task
 * finishes. The factory is tried first; if it throws, the class named in the patch is loaded by
 * reflection and built through its Context constructor. A null patch clears the delegate.
 */
package app.bootstrap;

import android.content.Context;

import java.lang.reflect.Constructor;

import app.delegate.ConfigPatch;
import app.delegate.DelegateFactory;
import bolts.Continuation;
import bolts.Task;
import app.tracking.Tracker;

public final class TrackerDelegateCreator implements Continuation<ConfigPatch, Void> {

    public final TrackingSession owner;

    public TrackerDelegateCreator(TrackingSession owner) {
        this.owner = owner;
    }

    @Override
    public Void then(Task<ConfigPatch> task) {
        // Locking the owner keeps this swap from interleaving with other code that synchronizes on
        // the same session.
        synchronized (this.owner) {
            try {
                ConfigPatch config = task.getResult();
                // A faulted or cancelled patch task also yields null here, so it clears the
                // delegate as well.
                if (config != null) {
                    try {
                        owner.trackerDelegate = (Tracker.TrackerDelegate) DelegateFactory.instance.create(config);
                        TrackingSession.logger.log(null, "Created tracker delegate");
                    } catch (Throwable throwable) {
                        // The fallback needs a public constructor that takes only a Context, and
                        // the owner's context is passed to it.
                        Class<?> trackerDelegateClass = Class.forName(config.getClassName());
                        Constructor<?> constructor = trackerDelegateClass.getConstructor(Context.class);
                        owner.trackerDelegate = (Tracker.TrackerDelegate) constructor.newInstance(owner.context);
                        TrackingSession.logger.log(null, "Created tracker delegate");
                    }
                } else {
                    TrackingSession.logger.log(null, "Set tracker delegate to null");
                    owner.trackerDelegate = null;
                }
            } catch (Throwable e) {
                TrackingSession.logger.error(e, "Failed to create delegate");
            }
            return null;
        }
    }
}
