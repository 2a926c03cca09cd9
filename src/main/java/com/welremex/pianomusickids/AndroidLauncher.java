/*
 * An Android activity that hosts the libGDX game view and acts as its AdsController. It lays a
 * banner ad over the bottom of the game and preloads full-screen interstitial ads. onCreate builds
 * the layout, starts the banner request and begins the first interstitial load. showAds and
 * showInterstitial hand their work to the UI thread, the first through handler and the second
 * through runOnUiThread. mInterstitialAd is the one shared slot: it is filled on load, shown on
 * demand, and cleared and refilled after each dismissal.
 */
package com.welremex.pianomusickids;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

public class AndroidLauncher extends AndroidApplication implements AdsController, ReviewManager {
	public AdView adView;
	/**
	 * These are the msg.what codes for handler: 1 shows the banner and 0 hides it.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	protected Handler handler;
	private InterstitialAd mInterstitialAd;

	public AndroidLauncher() {
		// The handler is bound to the main looper so banner visibility changes run on the UI
		// thread, as Android views require. adView is only set in onCreate, so messages must not
		// arrive before then.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case HIDE_ADS:
						adView.setVisibility(View.GONE);
						break;
					case SHOW_ADS:
						adView.setVisibility(View.VISIBLE);
						break;
				}
			}
		};
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Passes this activity to the game, which reaches the ads through it as its AdsController.
		View gameView = initializeForView(new PuzzleBaby(this), config);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		RelativeLayout layout = new RelativeLayout(this);
		// requestWindowFeature has to run before setContentView, which comes at the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		RelativeLayout.LayoutParams gameViewlayout = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gameViewlayout.bottomMargin = 1;
		layout.addView(gameView, gameViewlayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		// The empty callback means nothing waits for initialization; the banner and interstitial
		// requests are made right after.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is pinned at the bottom centre. Because it is added after the game view, it
		// draws over it.
		adLayout.addRule (RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLayout.addRule (RelativeLayout.CENTER_HORIZONTAL);
		adLayout.addRule(RelativeLayout.ABOVE);
		layout.addView(adView, adLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd (adRequest);
		loadInterstitialAd();
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	protected void loadInterstitialAd() {
		// Only one interstitial is held at a time; a call while one is held does nothing.
		if (mInterstitialAd == null) {
			InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
					new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd newIntad) {
							mInterstitialAd = newIntad;
							// On dismissal the used ad is dropped and a fresh one is requested, so
							// the next showInterstitial usually has one ready.
							mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
								@Override
								public void onAdDismissedFullScreenContent() {
									mInterstitialAd = null;
									loadInterstitialAd();
								}
							});
						}
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							// A failed load leaves the slot empty; showInterstitial then only logs
							// until a later load succeeds.
							mInterstitialAd = null;
						}
					});
		}
	}
	
	@Override
	public void showAds(boolean show) {
		// Posts a message instead of touching adView, so callers on the game thread never change
		// the view directly.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	@Override
	public void showInterstitial() {
		// Showing an interstitial needs the activity and the UI thread. Without a loaded ad, the
		// call only writes a debug log.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show(AndroidLauncher.this);
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}
			}
		});
	}

	@Override
	public Task<ReviewInfo> requestReviewFlow() {
		return null;
	}

	@Override
	public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
		return null;
	}
}
