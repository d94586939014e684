package permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" of the permissions dialog: closes it and leaves the screen as it was.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, not dismiss, so the dialog's cancel listener also runs.
        dialog.cancel();
    }
}
