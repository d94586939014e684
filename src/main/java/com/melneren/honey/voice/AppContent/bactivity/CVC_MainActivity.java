/*
 * Runs the main menu screen. The base-class hooks initViews and initData build the presenter,
 * subscribe to events, fill the ad slots and wire the buttons. Each feature button goes through
 * requestPermissionAndOpen, which asks for storage and audio permissions and hands an option code
 * on to PermissionsCallback. Both the on-screen back arrow and system back use onBackPressed,
 * which picks an interstitial, an in-app review, a rate dialog or an exit flow from static
 * AdManager flags and one stored preference. Event subscription starts in initViews and ends in
 * onDestroy.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melneren.honey.voice.R;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_ExitActivity;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_MoreAppDataActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import ads.promo.AdManager;
import ads.promo.AppUtils;
import ads.promo.CallbackHandler;

import voice.ActivityHelper;
import app.voice.BaseActivity;
import app.voice.ContentSource;
import app.voice.ContentWrapper;
import voice.MainView;
import app.voice.PlayEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import rate.RateDialogFragment;
import rate.ReviewCallback;

public class CVC_MainActivity extends BaseActivity implements ContentSource, MainView {
    /**
     * Button fields are assigned in initData. Until then they are null.
     */
    public ActivityHelper helper;
    public ImageView backButton, voiceChangeButton, textToAudioButton, callingButton, myCreationButton, startButton;
    /**
     * Created in initViews with this activity as its ContentSource and MainView. Any click routed
     * through voiceChangeClickListener and any PlayEvent depend on it being set first.
     */
    public ContentWrapper presenter;

    public RateDialogFragment rateFragment;

    /**
     * Passed as the extra by every button on this screen. StartActivityCallback reads the extra
     * only for option 5.
     */
    public static final int ZERO = 0;

    public final View.OnClickListener voiceChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Delegates by view id, so the presenter decides what a click on that id does.
            presenter.handleClick(view.getId());

        }
    };

    @Override
    public void initViews() {
        this.presenter = new ContentWrapper(this);
        this.helper = new ActivityHelper(this);
        // Registration lets onPlayEvent receive posted PlayEvents. It is paired with the
        // unregister call in onDestroy, so the bus keeps no reference to a destroyed activity.
        AppUtils.registerSubscriber(this);
    }

    @Override
    public void initData() {
        // Must run before every findViewById call below, or those lookups find no views.
        setContentView(R.layout.cvc_main);
        AdManager.getInstance(this).showBanner(this, (ViewGroup) findViewById(R.id.banner_container));
        AdManager.getInstance(this).showGifHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), X_MoreAppDataActivity.class);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 1);
        this.myCreationButton = (ImageView) findViewById(R.id.btn_mycreation);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the on-screen back arrow through the same ad, review and exit logic as
                // the system back key.
                CVC_MainActivity.this.onBackPressed();
            }
        });

        this.voiceChangeButton = (ImageView) findViewById(R.id.btn_voiceChange);
        this.voiceChangeButton.setOnClickListener(this.voiceChangeClickListener);

        this.startButton = (ImageView) findViewById(R.id.btnstart1);
        this.textToAudioButton = (ImageView) findViewById(R.id.text_to_audio);
        this.callingButton = (ImageView) findViewById(R.id.Calling_btn);

        AppUtils.showSaveView(this, false);
        this.callingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option codes map to target screens in StartActivityCallback: 1 calling, 2 text
                // to voice, 3 recording start, 4 saved creations.
                CVC_MainActivity.this.requestPermissionAndOpen(1, ZERO);
            }
        });
        this.textToAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVC_MainActivity.this.requestPermissionAndOpen(2, ZERO);
            }
        });
        this.startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                CVC_MainActivity.this.requestPermissionAndOpen(3, ZERO);
            }
        });
        this.myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVC_MainActivity.this.requestPermissionAndOpen(4, ZERO);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterSubscriber(this);
    }

    @Override
    public void onBackPressed() {
        // With the flag at 1 the activity closes only inside the interstitial callback, not right
        // after this call.
        if (AdManager.backAdFlag == 1) {
            AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
                @Override
                public void callbackCall() {
                    CVC_MainActivity.this.finish();
                }
            }, AdManager.interstitialType);

        } else {
            // With the review flag at 1, the rate-or-exit step waits until the review flow reports
            // it is finished.
            if (AdManager.reviewFlag == 1) {
                AppUtils.requestInAppReview(this, new ReviewCallback() {
                    @Override
                    public void onReviewFinished() {
                        showRateOrExit();
                    }
                });

            } else {
                showRateOrExit();

            }
        }

    }

    public final void showRateOrExit() {

        // A missing "exit" key reads as false, so on a first run the user counts as not having
        // chosen exit.
        SharedPreferences sp = getSharedPreferences("MyPrefFileExit", MODE_PRIVATE);
        boolean exit = sp.getBoolean("exit", false);
        // Debug line only. For example, " :: true :: true :: 1" means the rate dialog branch below
        // will be taken.
        String call = "";
        call += " :: " + !exit;
        call += " :: " + !RateDialogFragment.isRated;
        call += " :: " + AdManager.moreAppIndex;
        Log.d("call__ :: ", call);
        // All three must hold: exit not stored, not rated, and moreAppIndex equal to 1. If any
        // fails, the code goes to the exit flow instead.
        if ((!exit && !RateDialogFragment.isRated) && AdManager.moreAppIndex == 1) {
            // Prevents a second rate dialog from being stacked while one is already attached.
            if (rateFragment == null || !rateFragment.isAdded()) {
                rateFragment = new RateDialogFragment();
                rateFragment.show(getSupportFragmentManager(), "Z_RateFragment");
            }

        } else {
            // exitAdFlag at 1 opens X_ExitActivity from the interstitial callback. Any other value
            // shows AdManager's exit dialog directly.
            if (AdManager.exitAdFlag == 1) {
                AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(CVC_MainActivity.this, X_ExitActivity.class));
                    }
                }, AdManager.interstitialType);

            } else
                AdManager.showExitDialog(this);
        }


    }

    /**
     * option is the option code and extra the value passed on as the "FROM" extra for option 5;
     * every button here passes ZERO.
     */
    public final void requestPermissionAndOpen(int option, int extra) {
        // All three permissions are asked for in one request, and the result goes to a
        // PermissionsCallback carrying option and extra. onSameThread delivers listener callbacks
        // on the calling thread. A Dexter error shows a toast with the error text instead.
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").withListener(new PermissionsCallback(this, option, extra)).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                Toast.makeText(CVC_MainActivity.this.getApplicationContext(), "Error occurred!" + dexterError.toString(), Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, so the presenter may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent playEvent) {
        this.presenter.playNextSong(playEvent);
    }
}
