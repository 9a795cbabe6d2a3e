package com.lg.remote.controls.utils;

import com.castsdk.core.AppInfo;
import com.castsdk.device.ConnectableDevice;
import com.lg.remote.controls.app.MyApplication;

import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AppState {
    public static final AppState INSTANCE = new AppState();

    private static int stateCode = 1;
    public static ConnectableDevice connectedDevice;
    private static InterstitialAd session;
    public static RewardedAd listener;
    public static int count;
    private static boolean enabled;

    public static boolean debugMode = false;

    public static ArrayList<AppInfo> appList =
            new ArrayList<>();

    private AppState() {

    }

    static {
        enabled = true;
        AppPreferences sessionStore;
        MyApplication it = MyApplication.companion.getInstance();
        Integer count = null;
        if (it != null && (sessionStore = it.getSessionStore()) != null) {
            count = sessionStore.getCount();
        }
        AppState.count = (count == null ? 1 : count);
    }

    public final int getAdCounter() {
        return stateCode;
    }

    public final void setAdCounter(int i) {
        stateCode = i;
    }

    public final ConnectableDevice getConnectedDevice() {
        return connectedDevice;
    }

    public final void setConnectedDevice(ConnectableDevice connectableDevice) {
        connectedDevice = connectableDevice;
    }

    public final InterstitialAd getSession() {
        return session;
    }

    public final void setSession(InterstitialAd session2) {
        session = session2;
    }

    public final RewardedAd getListener() {
        return listener;
    }

    public final void setListener(RewardedAd connectionListener) {
        listener = connectionListener;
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
