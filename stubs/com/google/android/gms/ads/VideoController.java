// Stand-in for the ad network SDK (Google Mobile Ads): VideoController of a native ad's media.
package com.google.android.gms.ads;

public class VideoController {
    public final Object lock = new Object();
    public Object controller;

    public void setVideoController(Object controller) {
        synchronized (lock) {
            this.controller = controller;
        }
    }

    public void addCallback(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
