package app.theme;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;

import app.bootstrap.ConnectController;
import app.bootstrap.PartnerBackend;

import app.logging.Logger;
import core.LogDelegate;

/**
 * Static helpers of the SDK.
 */
public final class SdkUtils {
    public static final Logger LOG = new Logger("SdkUtils");

    private SdkUtils() {
    }

    /**
     * A new object of the named class (public no-argument constructor); null for no name or a
     * class that cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) {
        if (className == null) {
            return null;
        }
        try {
            return (T) Class.forName(className).getConstructor().newInstance();
        } catch (Throwable t) {
            LOG.error(t, "Cannot create %s", className);
            return null;
        }
    }

    /**
     * The log sink of the named class; null when none is named or it cannot be made.
     */
    public static LogDelegate loadLogDelegate(String className) {
        return newInstance(className);
    }

    /**
     * The name of the process this code runs in; null when it cannot be told.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Whether this is the app's other process, the one the SDK's VPN service runs in (the main
     * process is named after the package).
     */
    public static boolean isServiceProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null && !processName.equals(context.getPackageName());
    }

    /**
     * The device's id for the backend (the Android id).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The partner backend of the carrier in info. Its client is not in the build yet, so there is
     * none to make.
     */
    public static PartnerBackend createBackend(Context context, ClientInfo info, String sdkVersion, String deviceId,
                                               ConnectController controller, Executor executor) {
        throw new UnsupportedOperationException("no partner backend client in the build");
    }
}
