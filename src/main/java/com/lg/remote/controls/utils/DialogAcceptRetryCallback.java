/*
 * Dialog callback for unforced showInterstitial once the counter has reached the interval. When
 * the dialog is ready, it shows whatever interstitial AppState holds then and sets the loading
 * flag even if none is cached.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class DialogAcceptRetryCallback implements DialogHelper.AdsLoadingCallback {
    final Activity activity;

    DialogAcceptRetryCallback(Activity activity) {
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
