/*
 * Full-screen callback for an interstitial that loadAndShowInterstitial shows on load. Dismissal
 * and a show failure both just call the caller's AdCallback if one was given, leaving the cached
 * ad and the loading flag untouched.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RetryShowCallback extends FullScreenContentCallback {
    final AdManager.Companion.AdCallback adCallback;

    RetryShowCallback(AdManager.Companion.AdCallback adCallback) {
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
