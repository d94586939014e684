package ads.promo;

import android.app.Activity;
import android.view.View;

/**
 * Listener of the house interstitial's icon rise (stage 1); like the drop-in's, the icon shows
 * when it starts and stays where it ends.
 */
public class RiseAnimationListener extends DropInAnimationListener {

    /**
     * Adds nothing to the drop-in's behaviour. It is a separate type for stage 1 only.
     */
    public RiseAnimationListener(Activity activity, View view) {
        super(activity, view);
    }
}
