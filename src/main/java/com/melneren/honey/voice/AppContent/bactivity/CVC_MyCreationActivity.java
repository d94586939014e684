/*
 * Shows the audio files saved in the app's folder under the public Music directory. onCreate sets
 * up the layout, ads, header and back arrow once. onResume rebuilds the list and a fresh adapter
 * every time the screen comes to the front, so files saved on other screens appear on return.
 * Leaving the screen goes through an interstitial, and the activity finishes in its callback.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.R;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;

import adapters.CreationAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CVC_MyCreationActivity extends AppCompatActivity {
    public LinearLayout noImageLayout;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public CreationAdapter adapter;
    /**
     * Holds path strings for the adapter. It is emptied and refilled on each onResume.
     */
    public ArrayList<String> creations = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cvc_activity_my_creation);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.getInstance(this).showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, (ViewGroup) findViewById(R.id.banner_container));
        TextView headerTitle = (TextView)findViewById(R.id.header_title);
        headerTitle.setText("Your Created Files");   
        headerTitle.setSelected(true);   
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVC_MyCreationActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                CVC_MyCreationActivity.this.finish();
            }
        }, AdManager.interstitialType);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps earlier entries from being listed twice after returning to the
        // screen.
        creations.clear();
        // The folder is <Music>/<app_name>/. listFiles returns null when that path does not exist
        // or is not a directory, which leads to the else branch.
        File[] listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + "/" + getString(R.string.app_name) + "/").listFiles();
        if (listFiles != null) {
            File file;
            int length = listFiles.length;
            // Walks from the last index down to 0, so the list comes out in reverse of listFiles
            // order. For example, three entries are read at indexes 2, 1, then 0.
            while (true) {
                length--;
                if (length < 0) {
                    break;
                }
                String path = listFiles[length].toString();
                file = new File(path);
                Log.d("" + file.length(), "" + file.length());
                // This is a substring test on the whole path, so "take.wav" and "take.wav.bak"
                // both pass.
                if (file.toString().contains(".mp3") || file.toString().contains(".wav")) {
                    creations.add(path);
                }
                System.out.println(path);
            }
        } else {
            Collections.sort(this.creations);
            System.out.println("Empty Folder");
        }
        this.noImageLayout = (LinearLayout) findViewById(R.id.no_image);
        // The empty-state view shows whenever no matching file was found, including when the
        // folder is missing.
        if (this.creations.size() == 0) {
            this.noImageLayout.setVisibility(View.VISIBLE);
        } else {
            this.noImageLayout.setVisibility(View.GONE);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is built over the same list object on every resume.
        this.adapter = new CreationAdapter(this, this.creations);
        this.recyclerView.setAdapter(this.adapter);
    }
}
