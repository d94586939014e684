/*
 * Runnable that shows a short "select at least one voice" toast through the application context.
 */
package app.voice;

import android.widget.Toast;

import com.personal.adsdk.MyApplication;

public class EmptySelectionToast implements Runnable {

    @Override
    public void run() {
        Toast.makeText(MyApplication.getAppContext(), ("Please Select at least One Voice"), Toast.LENGTH_SHORT).show();
    }
}
