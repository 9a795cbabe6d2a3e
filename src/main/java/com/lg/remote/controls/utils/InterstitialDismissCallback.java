/*
 * Full-screen callback for an interstitial shown by forced showInterstitial. On dismissal it
 * clears the cached ad, starts a new preload, clears the loading flag and lets the caller go on. A
 * show failure does the same but leaves the cached ad in place while the preload runs.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    final Activity activity;
    final AdManager.Companion.AdCallback adCallback;

    InterstitialDismissCallback(Activity activity, AdManager.Companion.AdCallback adCallback) {
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Cleared before the preload starts so the dismissed ad is not offered again; the
        // preload's callback fills the cache back in.
        AppState.INSTANCE.setInterstitialAd(null);
        AdManager.Companion manager = AdManager.companion;
        manager.loadInterstitial(activity);
        manager.setLoading(false);
        AdManager.Companion.AdCallback callback = adCallback;
        // A Throwable thrown by the caller's callback is swallowed here.
        try {
            if (callback != null) {
                callback.onAdClosed();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.Companion manager = AdManager.companion;
        manager.loadInterstitial(activity);
        manager.setLoading(false);
        AdManager.Companion.AdCallback callback = adCallback;
        try {
            if (callback != null) {
                callback.onAdClosed();
            }
        } catch (Throwable ignored) {
        }
    }
}
