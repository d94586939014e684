// Stand-in for the ad network SDK (Google Mobile Ads): the concrete native ad. The stand-in never makes one; only a test may build one.
package adinternal;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import adclient.MediaContent;
import nativead.NativeAdData;

public class NativeAdImpl implements NativeAdData {
    public Delegate delegate;
    public Image icon;
    public MediaContent mediaContent;
    public String body, callToAction, price, store, advertiser;
    public Double starRating;

    public interface Delegate {
        String getHeadline() throws RemoteException;
    }

    public static class Image {
        public Drawable drawable;
    }

    @Override public MediaContent getMediaContent() { return mediaContent; }
    @Override public String getBody() { return body; }
    @Override public String getCallToAction() { return callToAction; }
    @Override public String getPrice() { return price; }
    @Override public String getStore() { return store; }
    @Override public Double getStarRating() { return starRating; }
    @Override public String getAdvertiser() { return advertiser; }
    @Override public void destroy() {}
}
