/*
 * Continuation for AdClickListener: when AdManager calls callbackCall, it starts the listener's
 * targetActivity from the listener's activity, ignoring any exception the launch throws.
 */
package ads.promo;

import android.content.Intent;

public class IntentLaunchCallback implements CallbackHandler {
    public final AdClickListener clickListener;

    public IntentLaunchCallback(AdClickListener adClickListener) {
        this.clickListener = adClickListener;
    }

    @Override
    public void callbackCall() {
        try {
            Intent intent = new Intent(this.clickListener.activity, this.clickListener.targetActivity);
            this.clickListener.activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
