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
    private int mode = 0;

    public AppPreferences(Context _context) {
        context = _context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("LgRemote", mode);
        prefs = sharedPreferences;
        SharedPreferences.Editor edit = prefs.edit();
        editor = edit;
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
        return prefs.getInt("KEY_FOR_COUNT", 1);
    }

    public final long getRewardTime() {
        return prefs.getLong("KEY_REWARD_TIME", 0L);
    }

    public final String getRemoteConfig() {
        String string = prefs.getString("KEY_REMOTE_CONFIG", "");
        return string;
    }

    public final void setTvFirstInstalled(boolean z) {
        editor.putBoolean("KEY_TV_FIRST_INSTALLED", z);
        editor.commit();
    }

    public final void setLanguageSelected(boolean z) {
        editor.putBoolean("key_language_selected", z);
        editor.commit();
    }

    public final void setTermsAccepted(boolean z) {
        editor.putBoolean("KEY_FOR_ACCEPT_TERMS", z);
        editor.commit();
    }

    public final void setCount(int i) {
        editor.putInt("KEY_FOR_COUNT", i);
        editor.commit();
    }

    public final void setRewardTime(long j) {
        editor.putLong("KEY_REWARD_TIME", j);
        editor.commit();
    }

    public final void setRemoteConfig(String str) {
        editor.putString("KEY_REMOTE_CONFIG", str);
        editor.commit();
    }
}
