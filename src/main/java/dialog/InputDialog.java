/*
 * Holds the title, colours and text settings of the editor's file-name dialog, and the click
 * handlers of its two buttons. The listeners and the context are static, so every InputDialog
 * shares one set, and each new dialog replaces what an earlier one stored. The handlers read the
 * listeners at click time, so the listeners must be set before a button is pressed.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelvevex.activity.MainActivity;

/**
 * Settings and button handlers of the editor's file-name dialog (layout cvc_texteditdialog).
 */
public class InputDialog {
    public static DialogClickListener positiveListener;
    public static DialogClickListener negativeListener;
    public static Context context;

    public String title;
    public String titleColor;
    public String buttonColor;
    public String text;

    /**
     * Overwrites the shared static context, not a field of this instance.
     */
    public InputDialog(Context context) {
        InputDialog.context = context;
    }

    /** Hands the typed name on; the dialog stays open while the listener refused it. */
    public static class PositiveClick implements View.OnClickListener {
        private final EditText edit;
        private final Dialog dialog;

        public PositiveClick(EditText edit, Dialog dialog) {
            this.edit = edit;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The listener runs first, so it can set MainActivity.nameEmpty before the check below
            // reads it.
            positiveListener.onClick(edit.getText().toString());
            if (!MainActivity.nameEmpty) {
                dialog.dismiss();
            }
        }
    }

    public static class NegativeClick implements View.OnClickListener {
        private final Dialog dialog;

        public NegativeClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Cancel always reports an empty string and then always closes the dialog.
            negativeListener.onClick("");
            dialog.dismiss();
        }
    }
}
