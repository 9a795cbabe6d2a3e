/*
 * Stores a rewarded ad loaded in debug mode from the resource unit in AppState.INSTANCE, or clears
 * it on failure, without retrying.
 */
package com.lg.remote.controls.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedPreloadCallback extends RewardedAdLoadCallback {
    RewardedPreloadCallback() {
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
