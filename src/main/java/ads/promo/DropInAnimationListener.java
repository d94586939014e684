package ads.promo;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of the house interstitial's icon drop-in (stage 0); the icon stays where it lands.
 */
public class DropInAnimationListener implements Animation.AnimationListener {
    public final Activity activity;
    public final View view;

    public DropInAnimationListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The icon becomes visible only as it starts moving. With no end handling it stays where
        // the animation leaves it.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
