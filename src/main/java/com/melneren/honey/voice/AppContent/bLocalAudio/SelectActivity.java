/*
 * Shows a pager with a single audio list page. When an audio is picked, AdManager's interstitial
 * flow runs first, and OpenVoiceChangeCallback, built with that audio, carries on to the
 * voice-change screen.
 */
package com.melneren.honey.voice.AppContent.bLocalAudio;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.melneren.honey.voice.R;

import java.util.ArrayList;

import ads.promo.AdManager;
import app.voice.AudioFile;
import app.voice.AudioListFragment;
import app.voice.BaseFragment;
import app.voice.ItemListAdapter;
import app.voice.OpenVoiceChangeCallback;
import base.AppBaseActivity;

/**
 * Lists the device's audio files; a pick opens the voice-change screen for it, after the
 * interstitial step.
 */
public class SelectActivity extends AppBaseActivity {

    public int from;
    public ItemListAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // The caller's origin from the "FROM" extra; 0 when the intent has none.
        from = getIntent().getIntExtra("FROM", 0);
        pagerAdapter = new ItemListAdapter(getSupportFragmentManager());
        pagerAdapter.items = new ArrayList<BaseFragment>();
        pagerAdapter.items.add(new AudioListFragment());
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(pagerAdapter);
    }

    public void onAudioSelected(AudioFile audio) {
        // The pick goes into the callback instead of opening the screen here, so opening the next
        // screen is left to the interstitial flow, which gets the configured interstitialType.
        AdManager.getInstance(this).showInterstitialIfEnabled(this, new OpenVoiceChangeCallback(this, audio), AdManager.interstitialType);
    }
}
