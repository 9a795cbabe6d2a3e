/*
 * Failure listener for the backup native unit; it ends the chain by telling the last registered
 * callback that no ad will come.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeLoadFailCallback extends AdListener {
    NativeLoadFailCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdManager.companion.dismissCallback();
    }
}
