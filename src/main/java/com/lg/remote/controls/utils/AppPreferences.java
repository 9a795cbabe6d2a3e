/*
 * Typed getters and setters over one private SharedPreferences file; each setter writes a single
 * key and commits before returning. The editor is created once in the constructor and reused for
 * every write. Keys never written read as defaults: false for the three flags, 1 for the count, 0
 * for the reward time and an empty string for the remote config.
 */
package com.lg.remote.controls.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    // Shared Preferences
    private SharedPreferences prefs;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    private int mode = Context.MODE_PRIVATE;

    public AppPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences("LgRemote", mode);
        editor = prefs.edit();
    }

    public final boolean isTvFirstInstalled() {
        return prefs.getBoolean("KEY_TV_FIRST_INSTALLED", false);
    }

    public final boolean isLanguageSelected() {
        return prefs.getBoolean("key_language_selected", false);
    }

    public final boolean isTermsAccepted() {
        return prefs.getBoolean("KEY_FOR_ACCEPT_TERMS", false);
    }

    public final int getCount() {
        // The count defaults to 1, the same value AppState falls back to when no store is
        // available.
        return prefs.getInt("KEY_FOR_COUNT", 1);
    }

    public final long getRewardTime() {
        // Holds an absolute deadline in epoch milliseconds, which FreeAccessServices subtracts the
        // current time from; 0 means no reward time.
        return prefs.getLong("KEY_REWARD_TIME", 0L);
    }

    public final String getRemoteConfig() {
        return prefs.getString("KEY_REMOTE_CONFIG", "");
    }

    public final void setTvFirstInstalled(boolean installed) {
        editor.putBoolean("KEY_TV_FIRST_INSTALLED", installed);
        // commit writes on the calling thread and blocks until it finishes; its success flag is
        // not read here.
        editor.commit();
    }

    public final void setLanguageSelected(boolean selected) {
        editor.putBoolean("key_language_selected", selected);
        editor.commit();
    }

    public final void setTermsAccepted(boolean accepted) {
        editor.putBoolean("KEY_FOR_ACCEPT_TERMS", accepted);
        editor.commit();
    }

    public final void setCount(int count) {
        editor.putInt("KEY_FOR_COUNT", count);
        editor.commit();
    }

    public final void setRewardTime(long rewardTime) {
        editor.putLong("KEY_REWARD_TIME", rewardTime);
        editor.commit();
    }

    public final void setRemoteConfig(String remoteConfig) {
        editor.putString("KEY_REMOTE_CONFIG", remoteConfig);
        editor.commit();
    }
}
