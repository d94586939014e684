/*
 * Lets the user type text, hear it spoken, and save it as an audio file, all through one
 * TextToSpeech engine held in a field. onCreate builds the screen, ads and click handlers and
 * starts the engine. SpeechInitListener then sets English and installs one progress listener that
 * routes callbacks by utterance id: "play" for the spoken preview and "save" for writing the file.
 * The play button toggles between speaking and stopping, and a finished save closes the progress
 * dialog and, in an interstitial callback, opens MainActivity with the saved path. Lifecycle
 * methods stop speech on pause, reset the icon on resume and shut the engine down on destroy.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melneren.honey.voice.R;
import com.pelvevex.activity.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.jakewharton.rxbinding4.view.RxView;

import ads.promo.AdManager;
import ads.promo.AppUtils;
import ads.promo.CallbackHandler;
import listener.EditTextTouchListener;

public class TextToVoiceActivity extends AppCompatActivity {
    public ImageView backButton;
    public ImageView nextButton;
    /**
     * App-specific external folder Music/CallVoiceChanger that every saved file goes into;
     * getExternalFilesDir returns null when shared storage is not available.
     */
    public File outputDir;
    /**
     * Replaced on each accepted save click; onError reads it to delete a failed file.
     */
    public File outputFile;
    public ImageView playButton;
    public ProgressDialog progressDialog;
    /**
     * Path of the latest save; it is read only when the interstitial callback fires, so a newer
     * save click changes what MainActivity receives.
     */
    public String outputPath;
    public EditText inputText;
    /**
     * Display names of the six locales below, created lazily on the first loop pass.
     */
    public List<String> languages;
    /**
     * Created in onCreate but usable only after onInit runs; speak, synthesizeToFile, stop and
     * shutdown all go through this one instance.
     */
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_voice);
        // The native ad fills native_container, and the final 1 is passed through to AdManager
        // unchanged.
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, (ViewGroup) findViewById(R.id.banner_container));
        AppUtils.logScreenName(this);
        // The engine binds asynchronously, so the progress listener only exists after
        // SpeechInitListener.onInit runs; clicks before that get no icon or dialog callbacks.
        this.tts = new TextToSpeech(this, new SpeechInitListener());
        this.inputText = (EditText) findViewById(R.id.edt_input);
        this.nextButton = (ImageView) findViewById(R.id.bt_next);
        this.playButton = (ImageView) findViewById(R.id.img_play);
        this.inputText.setOnTouchListener(new EditTextTouchListener(this));
        // Shown for each save and cancelled by onDone or onError for "save"; touches outside it do
        // not dismiss it, which keeps the user on the screen while the file is written.
        this.progressDialog = new ProgressDialog(this, R.style.ProcessDialog);
        this.progressDialog.setMessage("Processing...");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.outputDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC + File.separator + "CallVoiceChanger");
        List<Locale> voiceLocales = new ArrayList<>();
        voiceLocales.add(new Locale("en"));
        voiceLocales.add(new Locale("es"));
        voiceLocales.add(new Locale("fr"));
        voiceLocales.add(new Locale("ru"));
        voiceLocales.add(new Locale("vi"));
        voiceLocales.add(new Locale("zh"));
        // getDisplayLanguage names each code in the device's current locale, so "es" becomes
        // "Spanish" on an English device and "español" on a Spanish one.
        Iterator<Locale> it = voiceLocales.iterator();
        while (it.hasNext()) {
            Locale locale = it.next();
            if (this.languages == null) {
                this.languages = new ArrayList<>();
            }
            this.languages.add(locale.getDisplayLanguage());
        }
        TextView title = findViewById(R.id.header_title);
        title.setText("Text to Audio Maker");
        title.setSelected(true);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only empty text is rejected here; unlike the save path, text of only spaces
                // still reaches speak.
                if (TextToVoiceActivity.this.inputText.getText().toString().isEmpty()) {
                    Toast.makeText(TextToVoiceActivity.this, "Please Enter Text First", Toast.LENGTH_SHORT).show();
                } else if (TextToVoiceActivity.this.tts.isSpeaking()) {
                    TextToVoiceActivity.this.tts.stop();
                    TextToVoiceActivity.this.playButton.setImageResource(R.drawable.ic_audio_play);
                } else if (!TextToVoiceActivity.this.inputText.getText().toString().equals("")) {
                    // QUEUE_FLUSH drops anything still queued. The pause icon is set later, in
                    // onStart for id "play".
                    TextToVoiceActivity.this.tts.speak(TextToVoiceActivity.this.inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "play");
                }
            }
        });
        // Clicks on the next button, throttled to one per second, save the text as an audio file.
        Observable<?> nextClicks = RxView.clicks(this.nextButton);
        // Runs for each click that passes the throttle and starts one file synthesis.
        Consumer<Object> onNextClick = new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                // Trimming only decides whether the input counts as empty; the untrimmed text is
                // what gets synthesized below.
                String description = TextToVoiceActivity.this.inputText.getText().toString().trim();
                AppUtils.logScreenName(TextToVoiceActivity.this);
                if (description == null || description.equals("")) {
                    Toast.makeText(TextToVoiceActivity.this, "Please Input Your Text Before!", Toast.LENGTH_SHORT).show();
                    return;
                }
                TextToVoiceActivity.this.progressDialog.show();
                // The name is "TextVoice_" plus day, month and year, an underscore, then hour,
                // minute and second, and ".mp3", so names are unique only to the second.
                TextToVoiceActivity.this.outputFile = new File(TextToVoiceActivity.this.outputDir, new StringBuilder("TextVoice_").append(new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())).append(".mp3").toString());
                TextToVoiceActivity.this.outputPath = TextToVoiceActivity.this.outputFile.getPath();
                // Any running preview is stopped before the save is queued.
                if (TextToVoiceActivity.this.tts.isSpeaking()) {
                    TextToVoiceActivity.this.tts.stop();
                }
                // The id "save" is what the progress listener matches to close the dialog, open
                // the next screen, or delete the file on error.
                TextToVoiceActivity.this.tts.synthesizeToFile(TextToVoiceActivity.this.inputText.getText().toString(), null, TextToVoiceActivity.this.outputFile, "save");
            }
        };
        // throttleFirst passes the first click and drops any further clicks for the next 1000 ms,
        // so a double tap cannot start two saves.
        nextClicks.throttleFirst(1000L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(onNextClick);
    }

    public class SpeechInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            // English is set for both preview and save; the list of languages built in onCreate is
            // not passed to the engine.
            TextToVoiceActivity.this.tts.setLanguage(Locale.ENGLISH);
            // The engine calls these methods off the main thread, so each view or toast change is
            // posted with runOnUiThread.
            TextToVoiceActivity.this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                public void onError(String utteranceId) {

                    // A failed save closes the progress dialog and deletes the partial file. A
                    // failed playback shows its own toast and restores the play icon.
                    if (utteranceId.equals("save")) {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                TextToVoiceActivity.this.progressDialog.cancel();
                                Toast.makeText(TextToVoiceActivity.this, "Save Error!", Toast.LENGTH_SHORT).show();
                                if (TextToVoiceActivity.this.outputFile != null) {
                                    TextToVoiceActivity.this.outputFile.delete();
                                }
                            }
                        });
                    } else {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(TextToVoiceActivity.this, "Play Error!", Toast.LENGTH_SHORT).show();
                                TextToVoiceActivity.this.playButton.setImageResource(R.drawable.ic_audio_play);
                            }
                        });
                    }
                }

                // The pause icon appears only once the engine actually starts speaking "play"; the
                // "save" branch posts a Runnable that does nothing.
                public void onStart(String utteranceId) {
                    if (utteranceId.equals("play")) {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                TextToVoiceActivity.this.playButton.setImageResource(R.drawable.ic_audio_pause);
                            }
                        });
                    }
                    if (utteranceId.equals("save")) {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                }

                // A finished preview restores the play icon and hides the soft keyboard; a
                // finished save ends the dialog and moves on.
                public void onDone(String utteranceId) {
                    if (utteranceId.equals("play")) {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                TextToVoiceActivity.this.playButton.setImageResource(R.drawable.ic_audio_play);
                                // hideSoftInputFromWindow needs a view to take a window token
                                // from, so a new View is used when nothing has focus.
                                View view = TextToVoiceActivity.this.getCurrentFocus();
                                if (view == null) {
                                    view = new View(TextToVoiceActivity.this);
                                }
                                ((InputMethodManager) TextToVoiceActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        });
                    }
                    if (utteranceId.equals("save")) {
                        TextToVoiceActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                TextToVoiceActivity.this.progressDialog.cancel();
                                TextToVoiceActivity.this.playButton.setImageResource(R.drawable.ic_audio_play);
                                // MainActivity is started only inside the callback, after the
                                // interstitial step, with the saved path as the "filepath" extra.
                                AdManager.getInstance(TextToVoiceActivity.this).showInterstitialIfEnabled(TextToVoiceActivity.this, new CallbackHandler() {
                                    @Override
                                    public void callbackCall() {
                                        Intent intent = new Intent(TextToVoiceActivity.this, MainActivity.class);
                                        intent.putExtra("filepath", TextToVoiceActivity.this.outputPath);
                                        startActivity(intent);
                                    }
                                },AdManager.interstitialType);

                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
       // Back goes through the interstitial, and the screen finishes only when the callback fires.
       AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        },AdManager.interstitialType);
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any running speech.
        if (this.tts.isSpeaking()) {
            this.tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause stopped speech, so the icon returns to play when the screen comes back.
        this.playButton.setImageResource(R.drawable.ic_audio_play);
    }

    @Override
    public void onDestroy() {
        // The speech engine's service connection is closed with the screen.
        this.tts.shutdown();
        super.onDestroy();
    }
}
