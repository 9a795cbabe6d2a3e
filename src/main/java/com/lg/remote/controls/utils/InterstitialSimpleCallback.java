/*
 * Debug-mode load callback for loadAndShowInterstitial. It only stores or clears the cached
 * interstitial in AppState, so the ad is not shown on load and no caller is told the result.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialSimpleCallback extends InterstitialAdLoadCallback {
    InterstitialSimpleCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.INSTANCE.setInterstitialAd(null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AppState.INSTANCE.setInterstitialAd(interstitialAd);
    }
}
