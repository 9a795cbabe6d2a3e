/*
 * Failure listener for main-unit native loads outside debug mode. It uses the retryCount shared
 * with the interstitial preload, so the main unit gets one retry before the backup unit is tried.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeRetryCallback extends AdListener {
    final Activity activity;
    final AdManager.Companion.NativeAdCallback callback;

    NativeRetryCallback(Activity activity, AdManager.Companion.NativeAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.Companion manager = AdManager.companion;
        // After one retry, fall back to the backup ad unit.
        if (manager.getRetryCount() == 1) {
            manager.setRetryCount(0);
            manager.loadBackupNativeAd(activity, callback);
        } else {
            manager.setRetryCount(manager.getRetryCount() + 1);
            // loadNativeAd registers the callback again and attaches a new NativeRetryCallback,
            // which then sees the count of 1.
            manager.loadNativeAd(activity, callback);
        }
    }
}
