/*
 * Shows promoted apps from AdManager.moreAppSplashItems in a three-column vertical grid, or a
 * no-data message when that list is null or empty. The list is read once in onCreate and handed to
 * MoreAppAdapter. Back, from the header arrow or the system, goes through an interstitial and
 * finishes only in its callback.
 */
package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;
import ads.promo.MoreAppInfo;
import moreapps.MoreAppAdapter;

public class X_MoreAppDataActivity extends AppCompatActivity {
    public RecyclerView appList;
    public MoreAppAdapter adapter;
    public TextView noDataText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_moreappdata);
        TextView titleText = findViewById(R.id.title_head);
        titleText.setSelected(true);
        noDataText = findViewById(R.id.tv_nodata);
        // Passes 2 as the last argument where the other screens pass 1.
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        appList = findViewById(R.id.rvApplist);
        // Tells RecyclerView that adapter changes do not change its own size, so it skips relayout
        // for them.
        appList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3, RecyclerView.VERTICAL,false);
        appList.setLayoutManager(layoutManager);
        ArrayList<MoreAppInfo> apps = AdManager.moreAppSplashItems;
        // Exactly one of the grid and the no-data text is visible: the grid when the list has at
        // least one item, the text otherwise.
        if (apps!=null && apps.size()>0) {
            appList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            adapter = new MoreAppAdapter(this, apps);
            appList.setAdapter(adapter);
        } else {
            appList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
       // The screen closes only after the interstitial step calls back.
       AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        },AdManager.interstitialType);
    }


}
