/*
 * Dialog for naming a saved effect. It prefills a timestamped default name and validates the
 * trimmed text on every change. On OK it passes the name, wrapped in a SaveEffectCallback, to
 * AdManager.showInterstitialIfEnabled. The listener must be a RenameCallback, since OK reads its
 * activity through a cast.
 */
package app.voice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;
import com.melneren.honey.voice.R;

import ads.promo.AdManager;
import util.TextBuilder;

public class NameInputDialog extends Dialog {

    public final String defaultName;
    public EditText nameInput;
    public TextView errorView;
    public boolean nameValid;
    public NameDialogListener listener;

    public NameInputDialog(Context context, String namePrefix) {
        super(context, R.style.Dialog);
        // With prefix voice, the default becomes voice_ followed by the current time in
        // milliseconds, so dialogs opened in different milliseconds get different names.
        defaultName = TextBuilder.start(namePrefix).append("_").append(System.currentTimeMillis()).toString();
        setContentView(R.layout.name_dialog);
        nameInput = (EditText) findViewById(R.id.name_view);
        nameInput.addTextChangedListener(nameWatcher);
        errorView = (TextView) findViewById(R.id.error_view);
        ((ImageView) findViewById(R.id.cancel_view)).setOnClickListener(cancelClickListener);
        ((ImageView) findViewById(R.id.ok_view)).setOnClickListener(okClickListener);
        // Must follow the errorView lookup, because setting the text fires the watcher and
        // checkName uses errorView; a non-empty default makes nameValid true before the user
        // types.
        nameInput.setText(defaultName);
    }

    public final TextWatcher nameWatcher = new TextWatcher() {

        // The text is trimmed before the check, so text made only of spaces counts as empty.
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            checkName(text.toString().trim());
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public final View.OnClickListener okClickListener = new View.OnClickListener() {

        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // Clicks do nothing while the current text is invalid.
            if (nameValid) {
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    errorView.setText(R.string.name_is_empty);
                    errorView.setVisibility(View.VISIBLE);
                    nameValid = false;
                }
                if (listener != null) {
                    AdManager adManager = AdManager.getInstance(((RenameCallback) listener).activity);
                    VoiceChangeActivity activity = ((RenameCallback) listener).activity;
                    adManager.showInterstitialIfEnabled(activity, new SaveEffectCallback(((RenameCallback) listener), name), AdManager.interstitialType);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    };


    private void checkName(String name) {
        if (TextUtils.isEmpty(name)) {
            errorView.setText(R.string.name_is_empty);
            errorView.setVisibility(View.VISIBLE);
            this.nameValid = false;
            return;
        }
        errorView.setVisibility(View.GONE);
        nameValid = true;

    }

    /**
     * Marker interface with no methods; the OK handler casts it to RenameCallback.
     */
    public interface NameDialogListener {

    }
}
