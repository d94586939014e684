/*
 * Click handler that asks AdManager to show an interstitial, with AdManager.interstitialType as
 * the skip count. Once the ad closes, fails or is skipped, IntentLaunchCallback opens
 * targetActivity from activity.
 */
package ads.promo;

import android.app.Activity;
import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Class<?> targetActivity;

    public AdClickListener(Activity activity, Class<?> targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(View view) {

        AdManager adManager = AdManager.getInstance(activity);

        adManager.showInterstitialIfEnabled(activity, new IntentLaunchCallback(this), AdManager.interstitialType);

    }

}
