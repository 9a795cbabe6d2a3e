/*
 * Stores a rewarded ad loaded from the configured unit in AppState.INSTANCE, or clears it on
 * failure. The error is dropped and no retry follows.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    RewardedLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AppState.INSTANCE.setRewardedAd(null);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AppState.INSTANCE.setRewardedAd(rewardedAd);
    }
}
