/*
 * Receives the result of the SDK load that loadBackupInterstitial starts. A loaded ad is stored
 * first, so with showAd set, both the full-screen callback and show act on the stored ad. A
 * failure also resets the loading flag. This is the end of the fallback chain, and nothing here
 * retries.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Backup-unit load. The ad is always cached in AppState; it is shown only when showAd is set,
 * and a failure clears it and lets the caller go on.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final boolean showAd;
    final Activity activity;
    final AdManager.Companion.AdCallback adCallback;

    InterstitialLoadCallback(boolean showAd, Activity activity, AdManager.Companion.AdCallback adCallback) {
        this.showAd = showAd;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.INSTANCE.setInterstitialAd(null);
        // Without showAd, the caller hears from this class only here; with showAd, it also hears
        // from InterstitialShowCallback after the ad closes.
        AdManager.companion.setLoading(false);
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AppState state = AppState.INSTANCE;
        state.setInterstitialAd(interstitialAd);
        if (showAd) {
            InterstitialAd cached = state.getInterstitialAd();
            if (cached != null) {
                // InterstitialShowCallback only calls the caller back; it neither clears the cache
                // nor starts a preload.
                cached.setFullScreenContentCallback(new InterstitialShowCallback(adCallback));
            }
            InterstitialAd current = state.getInterstitialAd();
            if (current != null) {
                current.show(activity);
            }
        }
    }
}
