/*
 * Process-wide app state held in static fields: the connected cast device, cached interstitial and
 * rewarded ads, the installed app list, an ad counter and a usage count. The instance methods on
 * INSTANCE just read and write these statics, while connectedDevice, rewardedAd, count, debugMode
 * and appList are also public for direct use. The static initializer seeds count from the session
 * store once, when the class is first loaded.
 */
package com.lg.remote.controls.utils;

import com.castsdk.core.AppInfo;
import com.castsdk.device.ConnectableDevice;
import com.lg.remote.controls.app.MyApplication;

import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AppState {
    public static final AppState INSTANCE = new AppState();

    private static int adCounter = 1;
    public static ConnectableDevice connectedDevice;
    private static InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;
    public static int count;
    private static boolean enabled;

    /**
     * When true, AppOpenManager loads a fixed literal ad unit id instead of the configured one.
     */
    public static boolean debugMode = false;

    public static ArrayList<AppInfo> appList =
            new ArrayList<>();

    private AppState() {

    }

    static {
        enabled = true;
        AppPreferences sessionStore;
        // If the application or its session store is not available when the class loads, count
        // falls back to 1; a count saved later is not read again here, so setCount is what updates
        // it.
        MyApplication it = MyApplication.companion.getInstance();
        Integer count = null;
        if (it != null && (sessionStore = it.getSessionStore()) != null) {
            count = sessionStore.getCount();
        }
        AppState.count = (count == null ? 1 : count);
    }

    public final int getAdCounter() {
        return adCounter;
    }

    public final void setAdCounter(int adCounter) {
        AppState.adCounter = adCounter;
    }

    public final ConnectableDevice getConnectedDevice() {
        return connectedDevice;
    }

    public final void setConnectedDevice(ConnectableDevice connectableDevice) {
        connectedDevice = connectableDevice;
    }

    public final InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public final void setInterstitialAd(InterstitialAd interstitialAd) {
        AppState.interstitialAd = interstitialAd;
    }

    public final RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public final void setRewardedAd(RewardedAd rewardedAd) {
        AppState.rewardedAd = rewardedAd;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        count = i;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
