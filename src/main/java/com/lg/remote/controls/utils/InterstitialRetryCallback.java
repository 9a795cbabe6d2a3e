/*
 * Load callback for loadInterstitial's main-unit preload outside debug mode. It only fills or
 * clears the cached ad and never shows anything or calls a caller back. Failures are counted with
 * AdManager's shared retryCount: a first failure reloads the main unit, and a second switches
 * silently to the backup unit.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialRetryCallback extends InterstitialAdLoadCallback {
    final Activity activity;

    InterstitialRetryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.INSTANCE.setInterstitialAd(null);
        AdManager.Companion manager = AdManager.companion;
        manager.setLoading(false);
        // After one retry, fall back to the backup ad unit.
        if (manager.getRetryCount() == 1) {
            // Example: a failure at count 0 sets it to 1 and retries; a failure at count 1 resets
            // it to 0 and loads the backup unit.
            manager.setRetryCount(0);
            manager.loadBackupInterstitial(activity, null, false);
        } else {
            manager.setRetryCount(manager.getRetryCount() + 1);
            manager.loadInterstitial(activity);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AppState.INSTANCE.setInterstitialAd(interstitialAd);
    }
}
