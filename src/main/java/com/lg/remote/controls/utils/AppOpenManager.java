/*
 * Loads and shows full-screen app-open ads from the Google Mobile Ads SDK. The constructor
 * registers for activity callbacks, which keep currentActivity on the latest created, started or
 * resumed activity, and for process lifecycle events, so onStart runs each time the app comes to
 * the foreground. There a cached ad is shown unless the current activity is the splash screen, and
 * fetchAd then preloads the next one into appOpenAd. fetchAndShow is a separate one-shot path that
 * loads an ad and shows it at once behind a DialogHelper dialog, reporting back through
 * callback.onAdClosed whether or not an ad appeared.
 */
package com.lg.remote.controls.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.lg.remote.controls.app.MyApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import config.AppConfig;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    /**
     * Static, so every instance shares it; set when the SDK reports the ad on screen and cleared
     * on dismissal, on a failed show and on a failed load.
     */
    private static boolean isShowingAd = false;
    private Activity currentActivity;
    /**
     * Remote ad configuration restored from MyApplication; its ad unit id is used whenever debug
     * mode is off.
     */
    private AppConfig adUnitConfig = null;
    /**
     * Dialog that DialogHelper passes back just before an ad is shown; the full-screen callbacks
     * dismiss it.
     */
    private Dialog progressDialog = null;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle makes onStart fire once per return of the whole app to
        // the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitConfig = MyApplication.restoreConfig();
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Created, started and resumed all make the activity current, so currentActivity ends on
        // the one brought forward most recently.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference when any activity is destroyed, even one that is not current;
        // showAdIfAvailable then shows nothing until another activity starts or resumes.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Matching is by local class name: when it contains "SplashActivity" nothing is shown
        // here, and in both branches fetchAd still runs afterwards to keep an ad preloaded.
        if (currentActivity != null && currentActivity.getLocalClassName() != null
                && currentActivity.getLocalClassName().contains("SplashActivity")) {
            Log.e("AppOpenManager", "onStart: ");
        } else {
            showAdIfAvailable();
        }
        fetchAd();
    }

    /**
     * Preloads a single ad into appOpenAd unless one is already cached; each call replaces
     * loadCallback with a fresh callback.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            AppLogger.log("AppOpenManager", "fetchAd: ");
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                AppLogger.log("AppOpenManager", "onAdLoaded: ");
                // The cached ad stays until showAdIfAvailable clears it after a dismissal or a
                // failed show.
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isShowingAd = false;
                AppLogger.log("AppOpenManager", "error in loading");
            }
        };

        AdRequest request = buildAdRequest();
        // In debug mode a fixed literal ad unit id is loaded; otherwise the configured id must be
        // non-null, non-empty and not the text "null" in any case, or no load starts and appOpenAd
        // stays null.
        if (AppState.debugMode) {
            AppOpenAd.load(
                    application, "ca-app-pub-3940256099942544/3419835294", request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            if (adUnitConfig != null && adUnitConfig.getAdUnitId() != null) {
                if (!adUnitConfig.getAdUnitId().equalsIgnoreCase("null") && !adUnitConfig.getAdUnitId().isEmpty()) {
                    AppOpenAd.load(
                            application, adUnitConfig.getAdUnitId(), request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
            }
        }
    }

    /**
     * Loads a fresh ad and shows it as soon as it arrives, without caching it in appOpenAd. The
     * target is chosen like this: while AdManager reports a load, nothing is shown; an AdActivity
     * is replaced by MyApplication's current activity; any other non-null activity is used
     * directly; a null activity falls back to MyApplication's current activity when there is one.
     * Every path that shows nothing calls callback.onAdClosed, and so do a failed load and an
     * unusable ad unit id.
     */
    public void fetchAndShow(AdManager.Companion.AdCallback callback, Activity activity) {
        Log.e("AppOpenManager", "fetchAndShow: .....1");
        // Tries again to restore the config when the constructor got none.
        if (adUnitConfig == null) {
            Log.e("AppOpenManager", "fetchAndShow: .....2");
            adUnitConfig = MyApplication.restoreConfig();
        }
        AppOpenAd.AppOpenAdLoadCallback fetchCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);

                Log.e("AppOpenManager", "fetchAndShow: .....3 onAdLoaded");

                // Both dismissal and a failed show close the dialog and call onAdClosed, so the
                // caller continues after the ad either way.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("AppOpenManager", "fetchAndShow: .....4 onAdDismissedFullScreenContent");
                        try {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            callback.onAdClosed();
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e("AppOpenManager", "fetchAndShow: .....5 onAdFailedToShowFullScreenContent");
                        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: ");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("AppOpenManager", "fetchAndShow: .....6 onAdShowedFullScreenContent");
                    }
                });

                Log.e("AppOpenManager", "fetchAndShow: .....7");
                // While AdManager reports a load, no dialog opens and control falls through to the
                // final onAdClosed.
                if (!AdManager.Companion.isLoading()) {
                    Log.e("AppOpenManager", "fetchAndShow: .....8");
                    if (activity != null) {
                        Log.e("AppOpenManager", "fetchAndShow: .....12");
                        if (activity instanceof AdActivity) {
                            Log.e("AppOpenManager", "fetchAndShow: .....13");
                            // When the given activity is an AdActivity, the dialog and the ad use
                            // the app's current activity instead; with none known the caller is
                            // released at once.
                            if (MyApplication.companion.getCurrentActivity() == null) {
                                callback.onAdClosed();
                                return;
                            }
                            Log.e("AppOpenManager", "fetchAndShow: .....14");
                            new DialogHelper(MyApplication.companion.getCurrentActivity())
                                    .showOpeningAdsDialog(MyApplication.companion.getCurrentActivity(), dialog -> {
                                        progressDialog = dialog;
                                        // The ad is shown only inside the dialog callback, after
                                        // DialogHelper has handed the dialog back to be stored in
                                        // progressDialog.
                                        ad.show(MyApplication.companion.getCurrentActivity());
                                    });
                        } else {
                            Log.e("AppOpenManager", "fetchAndShow: .....15");
                            new DialogHelper(activity).showOpeningAdsDialog(activity, dialog -> {
                                progressDialog = dialog;
                                ad.show(activity);
                            });

                        }
                        // Returning here skips the final onAdClosed, because the full-screen
                        // callback set above will call it once the ad closes.
                        return;
                    } else {
                        Log.e("AppOpenManager", "fetchAndShow: .....9");
                        if (MyApplication.companion.getCurrentActivity() != null) {
                            Log.e("AppOpenManager", "fetchAndShow: .....10");
                            new DialogHelper(activity).showOpeningAdsDialog(MyApplication.companion.getCurrentActivity(), dialog -> {
                                progressDialog = dialog;
                                ad.show(MyApplication.companion.getCurrentActivity());
                            });
                            return;
                        } else {
                            Log.e("AppOpenManager", "fetchAndShow: .....11");
                        }
                    }
                }
                // Nothing was shown, so let the caller continue.
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("AppOpenManager", "fetchAndShow: .....16 onAdFailedToLoad:" + loadAdError.getMessage());
                // A failed load reports closed right away, so the caller is not left waiting.
                callback.onAdClosed();
                Log.e("AppOpenManager", "error in loading");
            }
        };

        AdRequest request = buildAdRequest();
        if (AppState.debugMode) {
            Log.e("AppOpenManager", "fetchAndShow: .....20");
            AppOpenAd.load(
                    application, "ca-app-pub-3940256099942544/3419835294", request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fetchCallback);
        } else {
            Log.e("AppOpenManager", "fetchAndShow: .....17");
            // Same id checks as fetchAd, except that a missing or "null" id releases the caller
            // instead of doing nothing.
            if ((adUnitConfig != null) && (adUnitConfig.getAdUnitId() != null)) {
                if (!adUnitConfig.getAdUnitId().equalsIgnoreCase("null") && !adUnitConfig.getAdUnitId().isEmpty()) {
                    Log.e("AppOpenManager", "fetchAndShow: .....18");
                    AppOpenAd.load(
                            application, adUnitConfig.getAdUnitId(), request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, fetchCallback);
                } else {
                    Log.e("AppOpenManager", "fetchAndShow: .....19");
                    callback.onAdClosed();
                }
            } else {
                Log.e("AppOpenManager", "fetchAndShow: .....19");
                callback.onAdClosed();
            }
        }
    }

    /**
     * Checks only that an ad is cached, not how old it is.
     */
    public boolean isAdAvailable() {
        return (appOpenAd != null);
    }

    /**
     * Shows the cached ad when no ad is currently on screen, otherwise only starts a preload. The
     * show goes through a DialogHelper dialog on currentActivity and is skipped while AdManager
     * reports a load or when no activity is current; in those cases the ad stays cached for the
     * next foreground.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            AppLogger.log("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
                                // Clearing the cache before fetchAd lets the preload run, since
                                // fetchAd returns early while appOpenAd is set.
                                appOpenAd = null;
                                isShowingAd = false;
                                fetchAd();
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: ");
                            appOpenAd = null;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd turns true only once the SDK reports the ad on screen.
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            if (!AdManager.Companion.isLoading()) {
                if (currentActivity == null) return;
                new DialogHelper(currentActivity).showOpeningAdsDialog(currentActivity, dialog -> {
                    progressDialog = dialog;
                    appOpenAd.show(currentActivity);
                });
            }
        } else {
            AppLogger.log("AppOpenManager", "Can not show ad.");
            // fetchAd returns early if an ad is already cached, so a load starts only when none
            // is.
            fetchAd();
        }
    }
}
