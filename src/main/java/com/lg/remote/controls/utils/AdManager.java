/*
 * Loads and shows the app's interstitial, native and rewarded ads through the Google Mobile Ads
 * SDK, keeping loaded interstitial and rewarded ads in AppState.INSTANCE for later display.
 * Main-unit loaders take the ad unit id from the stored AppConfig, or from string resources when
 * AppState.debugMode is set; backup loaders always use the config. Each load hands the SDK one of
 * the small callback classes in this package, and those write the result back into AppState,
 * retry, fall back to a backup unit, or call the caller's AdCallback or NativeAdCallback. A
 * missing config or blank id ends a load at once, either clearing the matching cached ad or
 * telling the caller to go on.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lg.remote.controls.R;
import com.lg.remote.controls.app.MyApplication;

import kotlin.text.StringsKt;

import config.AppConfig;

public final class AdManager {
    /**
     * Shared instance that the callback classes use as AdManager.companion; Companion's static
     * members can also be called on it.
     */
    public static final Companion companion = new Companion();
    /**
     * Unforced showInterstitial shows the cached ad only when the counter equals this value. After
     * a reset to 0, calls made at counter 0 to 4 only count up, and the sixth call, at 5, shows
     * the ad and resets.
     */
    private static final int interstitialInterval = 5;
    /**
     * One failure counter shared by InterstitialRetryCallback and NativeRetryCallback. At 0, a
     * failure retries the main unit and sets it to 1; at 1, a failure resets it to 0 and switches
     * to the backup unit.
     */
    private static int retryCount;
    /**
     * Last NativeAdCallback registered by loadNativeAd or loadBackupNativeAd. dismissCallback
     * reports to whatever is stored here, so a later load replaces the target of an earlier load's
     * failure.
     */
    private static Companion.NativeAdCallback callback;
    /**
     * Read at class load; every loader reads it through config(), which reads the stored config
     * again while it is still null.
     */
    private static AppConfig config = MyApplication.companion.restoreConfig();
    /**
     * Set true by the dialog callbacks when they show the cached interstitial, and false by the
     * dismiss and load-failure callbacks; read through isLoading.
     */
    private static boolean loading;

    /**
     * Once a non-null config has been cached it is kept for the life of the class, so later
     * changes to the stored config are not seen here.
     */
    private static AppConfig config() {
        if (AdManager.config == null) {
            AdManager.config = MyApplication.companion.restoreConfig();
        }
        return AdManager.config;
    }

    // Kotlin callers reach the companion's members as AdManager.x(...).
    public static void showInterstitial(Activity a, boolean force, Companion.AdCallback c) { Companion.showInterstitial(a, force, c); }
    public static void loadInterstitial(Activity a) { Companion.loadInterstitial(a); }
    public static void loadNativeAd(Activity a, Companion.NativeAdCallback c) { Companion.loadNativeAd(a, c); }
    /**
     * Unlike the three above, loadRewardedAd is an instance method, so it is reached through the
     * companion instance.
     */
    public static void loadRewardedAd(Activity a) { companion.loadRewardedAd(a); }

    /**
     * Every accessor here reads or writes AdManager's private static fields, so all of this state
     * is process-wide, not per instance.
     */
    public static final class Companion {

        /**
         * Called to let the caller go on after an interstitial closes, fails to show or load, or
         * is skipped.
         */
        public interface AdCallback {
            void onAdClosed();
        }

        /**
         * onNativeAdLoaded receives each delivered ad. onAdDismissed means this attempt will bring
         * no ad; it is sent directly when no id is usable, or through dismissCallback when a debug
         * or backup load fails.
         */
        public interface NativeAdCallback {
            void onNativeAdLoaded(NativeAd ad);

            void onAdDismissed();
        }

        private Companion() {
        }

        /**
         * Threshold compared against AppState's ad counter in showInterstitial.
         */
        public static int getInterstitialInterval() {
            return AdManager.interstitialInterval;
        }

        public final int getRetryCount() {
            return AdManager.retryCount;
        }

        public final NativeAdCallback getCallback() {
            return AdManager.callback;
        }

        public static boolean isLoading() {
            return AdManager.loading;
        }

        public final void setRetryCount(int count) {
            AdManager.retryCount = count;
        }

        public final void setLoading(boolean loading) {
            AdManager.loading = loading;
        }

        public static void setCallback(NativeAdCallback callback) {
            AdManager.callback = callback;
        }

        // Tells the registered native ad callback that no ad will be delivered.
        final void dismissCallback() {
            NativeAdCallback current = getCallback();
            if (current != null) {
                current.onAdDismissed();
            }
        }

        // Loads a native ad from the backup ad unit.
        final void loadBackupNativeAd(final Activity activity, final NativeAdCallback callback) {
            // Registered first because NativeLoadFailCallback holds no callback of its own and can
            // only reach this one through dismissCallback.
            setCallback(callback);
            AppConfig appConfig = config();
            String adUnitId = appConfig != null ? appConfig.getNativeBackupId() : null;
            // A null config, null id or blank id all take the dismiss path below.
            if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                // A backup load has no retry: its failure listener only dismisses.
                new AdLoader.Builder(activity, adUnitId).forNativeAd(ad -> {
                    if (callback != null) {
                        callback.onNativeAdLoaded(ad);
                    }
                }).withAdListener(new NativeLoadFailCallback()).build().loadAd(new AdRequest.Builder().build());
                return;
            }
            try {
                if (callback != null) {
                    callback.onAdDismissed();
                }
            } catch (Throwable ignored) {
            }
        }

        /**
         * Loads from the backup interstitial unit; when showAd is true it is shown on load.
         * Without a usable id the cached interstitial is cleared and the callback is told the ad
         * closed.
         */
        public final void loadBackupInterstitial(Activity activity, AdCallback callback, boolean showAd) {
            AppConfig appConfig = config();
            String adUnitId = appConfig != null ? appConfig.getInterstitialBackupId() : null;
            if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // No retry happens here; the retry callbacks reach this method only after the main
                // unit has already failed.
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialLoadCallback(showAd, activity, callback));
                return;
            }
            AppState.INSTANCE.setInterstitialAd(null);
            if (callback != null) {
                callback.onAdClosed();
            }
        }

        /**
         * Preloads an interstitial into AppState without showing it. Debug mode always
         * uses the resource ad unit and skips the config.
         */
        public static void loadInterstitial(Activity activity) {
            if (!AppState.debugMode) {
                AppConfig appConfig = config();
                // Without a config, the cached ad is cleared and no load or retry starts.
                if (appConfig == null) {
                    AppState.INSTANCE.setInterstitialAd(null);
                    return;
                }
                String adUnitId = appConfig.getInterstitialId();
                if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A failure here retries through loadInterstitial and the shared retryCount,
                    // then falls to the backup unit with no callback and showAd false, so only
                    // AppState sees the result.
                    InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialRetryCallback(activity));
                } else {
                    AppState.INSTANCE.setInterstitialAd(null);
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_full_screen), adRequest,
                        new InterstitialPreloadCallback());
            }
        }

        /**
         * Loads from the main unit and shows the ad as soon as it loads, with no counter and no
         * loading dialog. A main-unit failure goes straight to loadBackupInterstitial with showAd
         * false and no retry. With no usable id, the caller is called back at once. In debug mode
         * the ad is only cached and the callback is never called.
         */
        public static void loadAndShowInterstitial(Activity activity, AdCallback callback) {
            if (!AppState.debugMode) {
                AppConfig appConfig = config();
                String adUnitId = appConfig != null ? appConfig.getInterstitialId() : null;
                if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialRetryLoadCallback(activity, callback));
                    return;
                }
                AppState.INSTANCE.setInterstitialAd(null);
                if (callback != null) {
                    callback.onAdClosed();
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_full_screen), adRequest,
                        new InterstitialSimpleCallback());
            }
        }

        /**
         * Stores callback in the shared field, then loads from the main native unit with
         * NativeRetryCallback. That listener retries once through this method, registering the
         * same callback again, and then falls to loadBackupNativeAd. In debug mode the resource
         * unit is loaded once, and a failure reaches the callback through dismissCallback.
         */
        public static void loadNativeAd(final Activity activity, final NativeAdCallback callback) {
            setCallback(callback);
            if (!AppState.debugMode) {
                AppConfig appConfig = config();
                String adUnitId = appConfig != null ? appConfig.getNativeId() : null;
                if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                    new AdLoader.Builder(activity, adUnitId).forNativeAd(ad -> {
                        if (callback != null) {
                            callback.onNativeAdLoaded(ad);
                        }
                    }).withAdListener(new NativeRetryCallback(activity, callback)).build().loadAd(new AdRequest.Builder().build());
                    return;
                }
                try {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                } catch (Throwable ignored) {
                }
            } else {
                new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_ads)).forNativeAd(ad -> {
                    if (callback != null) {
                        callback.onNativeAdLoaded(ad);
                    }
                }).withAdListener(new NativeFailCallback()).build().loadAd(new AdRequest.Builder().build());
            }
        }

        /**
         * Caches a rewarded ad in AppState for later use. A null config or blank id clears the
         * cached ad, and a failed load also only clears it, with no retry.
         */
        public final void loadRewardedAd(Activity activity) {
            if (!AppState.debugMode) {
                AppConfig appConfig = config();
                if (appConfig == null) {
                    AppState.INSTANCE.setRewardedAd(null);
                    return;
                }
                String adUnitId = appConfig.getRewardedId();
                if (adUnitId != null && !StringsKt.isBlank(adUnitId)) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(activity, adUnitId, adRequest, new RewardedLoadCallback());
                } else {
                    AppState.INSTANCE.setRewardedAd(null);
                }
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, activity.getResources().getString(R.string.reward_ads), adRequest,
                        new RewardedPreloadCallback());
            }
        }

        // Unless forced, the cached interstitial is only shown once the counter has reached getInterstitialInterval().
        public static void showInterstitial(Activity activity, boolean force, AdCallback callback) {
            // Three paths: forced, counting up, or counter reached (reset to 0). Each either shows
            // the cached interstitial behind a loading dialog or tells the caller the ad closed right
            // away.
            AppState state = AppState.INSTANCE;
            // DialogAcceptCallback calls show once the dialog is ready. The full-screen callback
            // attached just after it starts a preload and calls the caller back on dismissal or
            // show failure.
            if (force) {
                if (state.getInterstitialAd() != null) {
                    new DialogHelper(activity).showAdsLoadingDialog(activity, new DialogAcceptCallback(activity));
                    InterstitialAd interstitialAd = state.getInterstitialAd();
                    if (interstitialAd == null) {
                        return;
                    }
                    interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(activity, callback));
                    return;
                }
                AppLogger.log("CustomAds", "showInterstitial else....");
                // Both a preload and a load-and-show start here; the caller goes on now through the
                // callback below, so the ad shown on load calls nobody back.
                loadInterstitial(activity);
                loadAndShowInterstitial(activity, null);
                try {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                } catch (Throwable ignored) {
                }
            } else if (state.getAdCounter() != getInterstitialInterval()) {
                // Example: counter 3 is logged, becomes 4, and the caller goes on at once without
                // an ad.
                Log.e("CustomAds", "showInterstitial: " + state.getAdCounter());
                state.setAdCounter(state.getAdCounter() + 1);
                Log.e("CustomAds", "showInterstitial after...: " + state.getAdCounter());
                try {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                } catch (Throwable ignored) {
                }
            } else {
                // The counter is reset before anything else, so the next five unforced calls only
                // count, even when no ad is cached now.
                state.setAdCounter(0);
                if (state.getInterstitialAd() != null) {
                    new DialogHelper(activity).showAdsLoadingDialog(activity, new DialogAcceptRetryCallback(activity));
                    InterstitialAd interstitialAd = state.getInterstitialAd();
                    if (interstitialAd == null) {
                        return;
                    }
                    interstitialAd.setFullScreenContentCallback(new InterstitialDismissRetryCallback(activity, callback));
                    return;
                }
                AppLogger.log("CustomAds", "showInterstitial else....");
                // With no cached ad, only a preload starts here; the forced path also loads and
                // shows.
                loadInterstitial(activity);
                try {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
