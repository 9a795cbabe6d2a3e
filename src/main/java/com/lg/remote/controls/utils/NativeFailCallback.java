/*
 * Failure listener for debug-mode native loads; it reports through dismissCallback to the last
 * registered callback and does not retry.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeFailCallback extends AdListener {
    NativeFailCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.companion.dismissCallback();
    }
}
