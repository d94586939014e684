// Stand-in for the ad network SDK (Google Mobile Ads): MediaView, where a native ad's media would play.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adclient.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK's MediaView shows the given media.
     */
    public void setMediaContent(MediaContent mediaContent) {}
}
