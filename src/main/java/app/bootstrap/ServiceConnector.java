package app.bootstrap;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import app.logging.Logger;
import bolts.TaskCompletionSource;

/**
 * The binding to the SDK's notification service; serviceTask gives the service's Messenger once
 * it is bound (NotificationBinder starts the bind).
 */
public class ServiceConnector {
    public static final Logger LOG = new Logger("ServiceConnector");

    public final Context context;
    public TaskCompletionSource<Messenger> serviceTask;
    public Connection connection;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public class Connection implements ServiceConnection {
        /**
         * The argument is not used.
         */
        public Connection(Object unused) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOG.log(null, "onServiceConnected %s", name);
            // trySetResult ignores a second result on the same source instead of throwing.
            serviceTask.trySetResult(new Messenger(service));
        }

        /**
         * The next notification binds the service again.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.log(null, "onServiceDisconnected %s", name);
            serviceTask = null;
        }
    }
}
