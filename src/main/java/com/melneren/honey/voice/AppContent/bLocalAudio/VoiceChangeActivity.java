/*
 * Lets the user try effects on one audio file and save the result. A tap on an effect renders the
 * source into the presenter's temp file on a background task and hands the outcome to
 * ProcessController. The save button opens a name dialog for the chosen effect. VoicePresenter
 * holds the state these steps share: the audio, the effect name, the dialogs and the player.
 */
package com.melneren.honey.voice.AppContent.bLocalAudio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.R;
import com.pelvevex.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;

import ads.promo.AdManager;
import app.voice.ActivityHost;
import app.voice.BackgroundTask;
import app.voice.ClipSettings;
import app.voice.EffectAdapter;
import app.voice.EffectItem;
import app.voice.EffectSelectListener;
import app.voice.EmptySelectionToast;
import app.voice.NameInputDialog;
import app.voice.ProcessController;
import app.voice.ProcessingDialog;
import app.voice.RenameCallback;
import app.voice.VoicePresenter;
import base.AppBaseActivity;
import effects.EffectNames;

/**
 * Previews the audio file of the "AUDIO" extra, applies the tapped effect to a copy in the cache
 * (through the effect editor's audio engine) and plays it, and saves that copy under a typed name.
 */
public class VoiceChangeActivity extends AppBaseActivity implements ActivityHost, EffectSelectListener {

    /** The effect icons, in the order of EffectNames.effectNames (as in the effect editor). */
    public static final int[] EFFECT_ICONS = {R.drawable.a_btn_1, R.drawable.a_btn_10, R.drawable.a_btn_11,
            R.drawable.a_btn_13, R.drawable.a_btn_14, R.drawable.a_btn_15, R.drawable.a_btn_17, R.drawable.a_btn_4,
            R.drawable.a_btn_2, R.drawable.a_btn_3, R.drawable.a_btn_5, R.drawable.a_btn_6, R.drawable.a_btn_7,
            R.drawable.a_btn_8, R.drawable.a_btn_9, R.drawable.a_btn_16, R.drawable.a_btn_12};

    public ClipSettings clipOptions = new ClipSettings();
    public TextView titleView;
    public TextView durationView;
    public VoicePresenter presenter;
    public EffectAdapter adapter;
    public ProcessController processController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_change);
        titleView = findViewById(R.id.tv_title);
        durationView = findViewById(R.id.tv_duration);
        presenter = new VoicePresenter(this);
        presenter.processingDialog = new ProcessingDialog(this);
        processController = new ProcessController(presenter);

        adapter = new EffectAdapter(this, this);
        adapter.effects = new ArrayList<>();
        // Item i pairs the i-th icon with the i-th effect name, so EffectNames.effectNames needs
        // at least as many entries as EFFECT_ICONS (17); fewer would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < EFFECT_ICONS.length; i++) {
            adapter.effects.add(new EffectItem(i, EFFECT_ICONS[i], EffectNames.effectNames[i], EffectNames.effectNames[i]));
        }
        // Native ad rows where the editor's grid has them; the adapter shows a null entry as an ad.
        if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.customNativeEnabled == 1 || AdManager.placeholderFlag == 1)) {
            // Inserting at 4 first shifts the later items, so the second null lands at 14 of the
            // grown list: effects 0-3, ad, effects 4-12, ad, effects 13-16, for 19 entries.
            adapter.effects.add(4, null);
            adapter.effects.add(14, null);
        }
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A view type of 1 takes all three columns so it fills a row; every other type
                // takes one cell.
                return adapter.getItemViewType(position) == 1 ? manager.getSpanCount() : 1;
            }
        });
        RecyclerView effectList = findViewById(R.id.rv_effects);
        effectList.setLayoutManager(manager);
        effectList.setAdapter(adapter);

        findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEffect();
            }
        });

        // Set before refreshView so the refresh sees it; onEffectSelected later reads
        // presenter.audio.path.
        presenter.audio = getIntent().getParcelableExtra("AUDIO");
        presenter.refreshView();
    }

    /** Renders the chosen effect into the temp file, then ProcessController plays it. */
    @Override
    public void onEffectSelected(int position) {
        // Kept on the presenter so saveEffect can pass it to the name dialog.
        presenter.effectName = adapter.effects.get(position).title;
        EffectAdapter.processing = true;
        presenter.processingDialog.show();
        final MainActivity engine = new MainActivity();
        // The task gets the source audio's path as paths[0] and VoicePresenter.getTempFilePath's
        // path as paths[1], in that order.
        new BackgroundTask<String, Boolean>() {
            @Override
            public Boolean doInBackground(String[] paths) {
                File out = new File(paths[1]);
                // The old temp file is deleted first, so a length above zero can only come from
                // this render; File.length returns 0 for a missing file, so a render that writes
                // nothing yields false.
                out.delete();
                engine.SaveRecord(paths[0], paths[1]);
                return out.length() > 0;
            }

            @Override
            public void onPostExecute(Boolean rendered) {
                // A non-empty output starts the controller; an empty or missing one goes to stop
                // instead.
                if (rendered) {
                    processController.start();
                } else {
                    processController.stop();
                }
            }
        }.execute(presenter.audio.path, VoicePresenter.getTempFilePath(this));
    }

    public void saveEffect() {
        // With no effect chosen yet, only a toast is posted and no dialog opens.
        if (!adapter.hasSelection) {
            runOnUiThread(new EmptySelectionToast());
            return;
        }
        // A new dialog is made on each save, seeded with the current effect name; RenameCallback
        // gets the presenter and this activity to act on the typed name.
        presenter.renameDialog = new NameInputDialog(this, presenter.effectName);
        presenter.renameDialog.listener = new RenameCallback(presenter, this);
        presenter.renameDialog.show();
    }

    @Override
    public void onDestroy() {
        // The presenter's player is let go as the screen is destroyed, before the activity's own
        // teardown.
        presenter.releasePlayer();
        super.onDestroy();
    }
}
