/*
 * Exit confirmation screen that also offers rating, privacy policy and sharing. Yes closes every
 * activity in the task with finishAffinity, first releasing an ad layer when
 * AdManager.exitSplashEnabled is 1. No finishes only this screen, and back does nothing. A native
 * ad is shown only when AdManager.exitNativeEnabled is 1.
 */
package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melneren.honey.voice.R;
import com.personal.adsdk.ADS_SplashActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import ads.promo.AdManager;

public class X_ExitActivity extends AppCompatActivity {
    public static final int resultCode = 0;
    public TextView titleText;
    public ImageView yesButton,noButton;
    public ImageView rateButton,privacyButton,shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_exit);
        if (AdManager.exitNativeEnabled==1)
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img),1);
        titleText= (TextView) findViewById(R.id.txt);
        titleText.setSelected(true);
        yesButton=findViewById(R.id.yes);
        noButton= findViewById(R.id.no);
        rateButton= findViewById(R.id.rate);
        privacyButton= findViewById(R.id.privacy);
        shareButton= findViewById(R.id.ShareApp);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is passed, which is why openPlayStore adds
                // FLAG_ACTIVITY_NEW_TASK.
                Context context = getApplicationContext();
                openPlayStore(context);
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy screen opens only when the device is online and AdManager holds a
                // policy URL; otherwise a toast is shown.
                if (!(AdManager.isNetworkConnected(X_ExitActivity.this)) || AdManager.getInstance(X_ExitActivity.this).privacyPolicyUrl == null)
                    showNoInternetToast();
                else
                    openPrivacyPolicy();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.exitSplashEnabled==1) {
                    // Any exception from the ad layer release is swallowed, so finishAffinity
                    // below still runs.
                    try {
                        ADS_SplashActivity adsSplashActivity = new ADS_SplashActivity();
                        adsSplashActivity.releaseAdLayer();
                    } catch (Exception e) {
                    }
                }
                    finishAffinity();


            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void openPlayStore(Context context) {
        String appPackageName = context.getPackageName();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        try {
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            showCheckConnectionToast(context);
        }
    }
    private void openPrivacyPolicy() {
        startActivity(new Intent(X_ExitActivity.this, X_WebActivity.class));
    }

    private void showCheckConnectionToast(Context context) {
        Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
    }

    private void showNoInternetToast(){
        Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
    }

    // Back is disabled on the exit screen.
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onResume(){
        super.onResume();
    }

    public void shareApp(){
        // Decodes the banner mipmap, writes it as a full-quality PNG to image.png in the external
        // cache folder, overwriting any earlier copy, and shares it with the store link as text.
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),R.mipmap.banner);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        File imageFile = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // A failed write is rethrown unchecked, so the share is never started without the
            // image.
            throw new RuntimeException(e);
        }
        String appPackageName;
        String shareMessage = "https://play.google.com/store/apps/details?id=";
        appPackageName = getPackageName();
        shareMessage += appPackageName;

        share.putExtra(Intent.EXTRA_TEXT, shareMessage);

        Uri uri = null;
        // From API 23 the image goes out as a content URI from the FileProvider whose authority is
        // the package name plus ".provider", which must match the declared provider; older
        // versions use a plain file URI.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
             uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        }else {
             uri = Uri.fromFile(imageFile);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image using"));

    }

}
