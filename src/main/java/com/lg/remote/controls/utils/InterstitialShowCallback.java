/*
 * Full-screen callback for a backup interstitial shown on load. Dismissal and a show failure both
 * just call the caller's AdCallback if one was given, leaving the cached ad in AppState and the
 * loading flag untouched.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    final AdManager.Companion.AdCallback adCallback;

    InterstitialShowCallback(AdManager.Companion.AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.Companion.AdCallback callback = adCallback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.Companion.AdCallback callback = adCallback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
