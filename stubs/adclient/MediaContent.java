// Stand-in for the ad network SDK (Google Mobile Ads): a native ad's media content.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;

public class MediaContent {
    public ControllerHolder controllerHolder;
    public final VideoController videoController = new VideoController();

    public interface ControllerHolder {
        Object getVideoController() throws RemoteException;
    }
}
