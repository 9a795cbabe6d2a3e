package com.lg.remote.controls.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lg.remote.controls.app.MyApplication;

import java.text.ParseException;
import java.util.Locale;

/** Logging, network, service and free-access helpers shared by the screens. */
public final class AppLogger {
    /** Minutes of free access that a closed interstitial grants. */
    public static final int rewardMinutes = 30;

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs the screen that is being opened. */
    public static void init(Activity activity) {
        // The screen's simple class name is logged under the tag "Screen".
        log("Screen", activity.getClass().getSimpleName());
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as no network.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match is on the full class name,
        // so a same-named class in another package does not count.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    /** True once the reward time stored by the tap gate has passed (or none was ever granted). */
    public static boolean isFreeAccessExpired() throws ParseException {
        // With no application instance or no store, access counts as expired, so no free time is
        // granted without a stored reward time.
        MyApplication application = MyApplication.companion.getInstance();
        AppPreferences store = application != null ? application.getSessionStore() : null;
        return store == null || store.getRewardTime() <= System.currentTimeMillis();
    }

    /**
     * Compares dotted version names part by part as numbers, so "1.10" is above "1.8"; a missing
     * part counts as 0, and so does a part that does not start with a digit.
     */
    public static int compareVersionNames(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        // The shorter name is padded with zero parts, so "1.0" equals "1".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // "\\D.*" drops everything from the first non-digit, so "2-beta" gives 2 and "beta" gives
        // 0. A digit run beyond the long range throws NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Two digits, as the countdown shows each of hours, minutes and seconds. */
    public static String formatTimeUnit(long value) {
        // Locale.US keeps ASCII digits in any device locale. Values of 100 or more keep all their
        // digits, e.g. 125 stays "125".
        return String.format(Locale.US, "%02d", value);
    }

    public static void openWifiSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /** Dims a tile while it is touched. */
    public static void handleTouch(MotionEvent event, View view) {
        // Any other action, move included, restores full opacity.
        view.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.7f : 1f);
    }
}
