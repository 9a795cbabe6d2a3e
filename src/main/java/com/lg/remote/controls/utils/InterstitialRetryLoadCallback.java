/*
 * Load callback for loadAndShowInterstitial outside debug mode. A loaded ad is stored in
 * AppState.INSTANCE and shown at once, and RetryShowCallback lets the caller go on after it closes
 * or fails to show. A failure clears the cache and goes straight to the backup unit, with no retry
 * and showAd false.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialRetryLoadCallback extends InterstitialAdLoadCallback {
    final Activity activity;
    final AdManager.Companion.AdCallback adCallback;

    InterstitialRetryLoadCallback(Activity activity, AdManager.Companion.AdCallback adCallback) {
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.INSTANCE.setInterstitialAd(null);
        AdManager.companion.loadBackupInterstitial(activity, adCallback, false);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AppState state = AppState.INSTANCE;
        state.setInterstitialAd(interstitialAd);
        InterstitialAd cached = state.getInterstitialAd();
        if (cached != null) {
            cached.setFullScreenContentCallback(new RetryShowCallback(adCallback));
        }
        InterstitialAd current = state.getInterstitialAd();
        if (current != null) {
            // Shown with no loading dialog, and the loading flag is left as it was.
            current.show(activity);
        }
    }
}
