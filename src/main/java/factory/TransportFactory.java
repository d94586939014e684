package factory;

import android.content.Context;

import app.logging.Logger;

/**
 * Where the credentials providers of the transports are made: the app context they are built
 * with (TransportCreator).
 */
public class TransportFactory {
    public static final Logger LOG = new Logger("TransportFactory");
    /**
     * Held for the credentials providers built later; this class builds nothing itself.
     */
    public final Context context;

    public TransportFactory(Context context) {
        this.context = context;
    }
}
