// Stand-in for Google Mobile Ads' MobileAds: no ad service; loads answer on the main looper.
// Test switch: MobileAds.failLoads. A test that sets it to true makes every load (interstitial,
// rewarded, app-open, native, banner) fail with a LoadAdError; the test resets it to false in @After.
// Each load is logged (tag "MobileAds", "load <unit id>"), so a test can read which units were asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class MobileAds {
    /** Set only by a test: every load then fails. */
    public static boolean failLoads = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Ignored here, unlike Google Mobile Ads, which applies the configuration to later ad
     * requests.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    /** Shared by the stand-in's loaders: a non-blank unit id loads unless failLoads is set. */
    public static void answerLoad(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        Log.i("MobileAds", "load " + adUnitId);
        boolean fail = failLoads || adUnitId == null || adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                failed.accept(new LoadAdError("No fill."));
            } else {
                loaded.run();
            }
        });
    }

    /** Shared by the full-screen ads: show() reports shown, then dismissed, on the main looper. */
    public static void answerShow(String what, Supplier<FullScreenContentCallback> callbackOfAd) {
        Log.i("MobileAds", "show " + what);
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = callbackOfAd.get();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
