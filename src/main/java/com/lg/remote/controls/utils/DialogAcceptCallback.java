/*
 * Dialog callback for forced showInterstitial. When the loading dialog is ready, it shows whatever
 * interstitial AppState holds at that moment and sets AdManager's loading flag, even if no ad is
 * cached.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class DialogAcceptCallback implements DialogHelper.AdsLoadingCallback {
    final Activity activity;

    DialogAcceptCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsReady(Dialog dialog) {
        InterstitialAd interstitialAd = AppState.INSTANCE.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        AdManager.companion.setLoading(true);
    }
}
