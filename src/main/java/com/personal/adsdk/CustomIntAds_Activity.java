/*
 * Shows a full-screen house ad from the static adData. It picks one of three layouts and entrance
 * animations by the static introStage, which advances 0→1→2→0 across shows. onCreate fills the
 * views and picks web or store mode by whether adData.address contains "http". It then starts the
 * animations and wires the call-to-action and close buttons. Callers set adData, and optionally
 * closeCallback, before launching; a null adData or any failure during setup goes straight to
 * dismissAd.
 */
package com.personal.adsdk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneren.honey.voice.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;
import ads.promo.HouseAd;
import ads.promo.DropInAnimationListener;
import ads.promo.RiseAnimationListener;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomIntAds_Activity extends AppCompatActivity {
public TextView ctaView,socialContextView,downloadView,rateView,titleView;
public ImageView mediaView;
public LinearLayout closeButton,playStoreLayout,userCountLayout;
public RatingBar starsBar;
	/**
	 * Copy of adData.address, re-read before each check, so the address decides web or store mode
	 * in every handler.
	 */
	public String storeUrl;
	// selects the layout and entrance animation used for the next show
	public static  int introStage=0;
	/**
	 * Read by onCreate, the delayed runnables and the click handlers; null makes onCreate dismiss
	 * at once.
	 */
	public static HouseAd adData = null;
	/**
	 * Run by dismissAd after finish and then cleared, so it fires at most once each time it is
	 * set.
	 */
	public static CallbackHandler closeCallback = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stage 2 picks cust_int2, stage 1 cust_int1, and any other value the default cust_int.
		if(introStage==2)
			setContentView(R.layout.cust_int2);
		else if(introStage==1)
			setContentView(R.layout.cust_int1);
		else
		setContentView(R.layout.cust_int);
		final LinearLayout customAdLayout = findViewById(R.id.llPersonalAd);
		final LinearLayout customAdLayoutCenter = findViewById(R.id.llPersonalAdCenter);
		if (adData != null)
			try {
				mediaView = findViewById(R.id.native_ad_media);
				titleView = findViewById(R.id.native_ad_title);
				socialContextView = findViewById(R.id.native_ad_social_context);
				rateView = findViewById(R.id.txt_rate);
				downloadView = findViewById(R.id.txt_download);
				ctaView = findViewById(R.id.native_ad_call_to_action);
				// buttonColor is used without a leading '#'; a value Color.parseColor rejects
				// throws, and the catch below dismisses the ad.
				ctaView.setBackgroundColor(Color.parseColor("#" + AdManager.buttonColor));
				closeButton=findViewById(R.id.adPersonalCloseBtn);
				userCountLayout=findViewById(R.id.userCount);
				playStoreLayout=findViewById(R.id.adPersonalLlPlayStore);
				TextView installText=findViewById(R.id.querkaText);
				starsBar=findViewById(R.id.ad_stars);
				RelativeLayout bgLayout=findViewById(R.id.int_bg);

				// Glide loads both images asynchronously with disk caching, so the layout can
				// appear before they arrive.
				Glide.with(CustomIntAds_Activity.this).load(adData.logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.native_ad_icon));
				Glide.with(CustomIntAds_Activity.this).load(adData.bannerUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(mediaView);
				// Only the text before the first '/' is shown: "Name/Sub" shows "Name", and a name
				// without '/' shows whole.
				titleView.setText(adData.name.split("/")[0]);
				socialContextView.setText(adData.description);
				rateView.setText(adData.rating);
				// The same rating string feeds both the rating text and the stars, so it must
				// parse as a float such as "4.5".
				starsBar.setRating(Float.parseFloat(adData.rating));
				downloadView.setText(adData.downloads);
				storeUrl=adData.address;
				// An address containing "http" is a web link, so the user-count row, store row and
				// extra close button are hidden. Otherwise the address is treated as a store
				// package id and those rows are shown.
				if(storeUrl.contains("http")) {
					userCountLayout.setVisibility(View.GONE);
					closeButton.setVisibility(View.GONE);
					playStoreLayout.setVisibility(View.GONE);
					if(introStage==1)
						ctaView.setText("Play Game");
					else
						ctaView.setText("Play Now");
				}else{
					userCountLayout.setVisibility(View.VISIBLE);
					closeButton.setVisibility(View.VISIBLE);
					playStoreLayout.setVisibility(View.VISIBLE);
					if(introStage==1)
					ctaView.setText("Install");
					else ctaView.setText("Download");
				}
				// The stage changes only here, after every view is filled, so a parse failure
				// above leaves it unchanged for the next show.
				if(introStage==2) {
					introStage = 0;
					// The card rises from 1.5 of its own heights below over 1000 ms; at 500 ms,
					// midway, the other parts fade in.
					slideInUp(findViewById(R.id.llcus3), 1000);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fadeIn(findViewById(R.id.llPersonalAd));
							fadeIn(findViewById(R.id.main));
							fadeIn(findViewById(R.id.aa));
							storeUrl=adData.address;
							if (storeUrl.contains("http")) {
								fadeIn(findViewById(R.id.querkaText));
							} else {
								fadeIn(findViewById(R.id.adPersonalLlPlayStore));
							}
							fadeIn(findViewById(R.id.adPersonalLlCloseInstallBtns));
						}
					},500);
				}else if(introStage==1){
					// Icon zoom-and-rise and card slide-up both take 1000 ms; the buttons fade in
					// at 1100 ms, just after both end.
					introStage+=1;
					View iconView=findViewById(R.id.native_ad_icon);
					Animation zoomAnim=AnimationUtils.loadAnimation(CustomIntAds_Activity.this,R.anim.sdk_zoom_in);
					zoomAnim.setFillAfter(true);
					// Starts 1.5 icon heights below its place and rises into it.
					TranslateAnimation iconAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.5f,Animation.RELATIVE_TO_SELF,0.0f);
					iconAnim.setDuration(1000);
					iconAnim.setFillAfter(true);
					iconAnim.setAnimationListener(new RiseAnimationListener(CustomIntAds_Activity.this,iconView));
					iconAnim.setFillEnabled(true);
					// false lets each child animation keep its own interpolator.
					AnimationSet riseAndZoom = new AnimationSet(false);
					riseAndZoom.addAnimation(zoomAnim);
					riseAndZoom.addAnimation(iconAnim);
					riseAndZoom.setFillAfter(true);
					iconView.startAnimation(riseAndZoom);
					slideInUp(findViewById(R.id.cvTopAd), 1000);
					storeUrl=adData.address;
					if(storeUrl.contains("http")) {
						findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.querkaText).setVisibility(View.GONE);
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							fadeIn(findViewById(R.id.aa));
							fadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));

						}
					},1100);

				}else {
					introStage+=1;
					View iconView=findViewById(R.id.native_ad_icon);
					// The icon starts two of its own heights above its place and drops in over 500
					// ms.
					TranslateAnimation iconAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,-2f,Animation.RELATIVE_TO_SELF,0.0f);
					iconAnim.setDuration(500);
					iconAnim.setFillAfter(true);
					iconAnim.setAnimationListener(new DropInAnimationListener(CustomIntAds_Activity.this,iconView));
					iconAnim.setFillEnabled(true);
					iconView.startAnimation(iconAnim);
					// At 400 ms, just before the drop ends, the other parts slide in over 300 to
					// 800 ms, so they settle one after another.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							slideInDown(findViewById(R.id.native_ad_title), 300);
							slideInDown(findViewById(R.id.banner),500);
							slideInDown(findViewById(R.id.native_ad_social_context), 600);
							storeUrl=adData.address;
							if(storeUrl.contains("http")) {
								slideInDown(findViewById(R.id.querkaText), 450);
							}else{
								slideInDown(findViewById(R.id.userCount), 400);
								slideInDown(findViewById(R.id.adPersonalLlPlayStore), 700);
							}
							slideInDown(findViewById(R.id.adPersonalLlCloseInstallBtns), 800);
						}
					},400);


				}





				findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						storeUrl=adData.address;
						if(storeUrl.contains("http"))
						{
							AdManager.openCustomTab(CustomIntAds_Activity.this,adData.address);
						}else {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + storeUrl)));
						}
					}
				});

				// Both close controls lead to dismissAd; in web mode closeButton is hidden, so
				// ImgClose is the way out.
				findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
							dismissAd();
					}
				});

				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismissAd();
					}
				});
			} catch (Exception e) {
				// Any failure while filling views, such as a rating that isn't a number, closes
				// the ad.
				dismissAd();
			}
		else
			dismissAd();

	}

	/**
	 * Plays the layout's fade-in animation and sets the view VISIBLE when it ends.
	 */
	public void fadeIn(View view)
	{
		Animation fadeInAnim=AnimationUtils.loadAnimation(CustomIntAds_Activity.this, R.anim.sdk_fade_in);
		view.startAnimation(fadeInAnim);
		fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
	 /**
	  * Moves the view from five of its own heights below into place over durationMillis. It makes
	  * the view visible when the animation starts, and fill keeps it at the end position.
	  */
	 public void slideInDown(View view,int durationMillis)
	{
	    TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,5f,Animation.RELATIVE_TO_SELF,0.0f);
		 in.setDuration(durationMillis);
	    in.setFillAfter(true);
	    in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	    in.setFillEnabled(true);
	    view.startAnimation(in);
	}
	/**
	 * Works like slideInDown but starts only 1.5 heights below.
	 */
	public void slideInUp(final View view,int durationMillis)
	{
		TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.5f,Animation.RELATIVE_TO_SELF,0.0f);
		in.setDuration(durationMillis);
		in.setFillAfter(true);
		in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		in.setFillEnabled(true);
		view.startAnimation(in);
	}



	/**
	 * Calls AdManager's loadInterstitial before finishing, then runs closeCallback and clears it,
	 * so a second dismiss doesn't run it again.
	 */
	public final void dismissAd() {
		AdManager.getInstance(CustomIntAds_Activity.this).loadInterstitial(CustomIntAds_Activity.this);
		finish();
		if (closeCallback != null) {
			closeCallback.callbackCall();
			closeCallback = null;
		}
	}

	/**
	 * Back does nothing, so the ad closes only through its close controls or a setup failure.
	 */
	@Override
	public void onBackPressed() {

	}

}
