/*
 * Progress dialog built from processing_dialog, with header and progress text views that callers
 * update directly; its show adds nothing to the base behavior.
 */
package app.voice;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melneren.honey.voice.R;

public class ProcessingDialog extends Dialog {

    public TextView headerView;
    public TextView progressView;


    public ProcessingDialog(Context context) {
        super(context);
        setContentView(R.layout.processing_dialog);
        headerView = (TextView) findViewById(R.id.tv_hader);
        progressView = (TextView) findViewById(R.id.progress_view);
    }

    @Override
    public void show() {
        super.show();
    }
}
