/*
 * Receives debug-mode preloads from loadInterstitial and writes the outcome into
 * AppState.INSTANCE: the ad on success, or a cleared cache and cleared loading flag on failure.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Debug-mode preload that only caches or clears the cached interstitial; it has no retry.
 */
public final class InterstitialPreloadCallback extends InterstitialAdLoadCallback {
    InterstitialPreloadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.INSTANCE.setInterstitialAd(null);
        AdManager.companion.setLoading(false);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // No full-screen callback is set here; showInterstitial attaches one when it shows this
        // ad.
        AppState.INSTANCE.setInterstitialAd(interstitialAd);
    }
}
