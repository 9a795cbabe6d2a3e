/*
 * Keeps the app language under "language_key" in the default SharedPreferences and applies it by
 * returning a context whose configuration uses that locale. setLanguage saves and applies a new
 * code, while applyLanguagePref applies the stored one again. Both also change the JVM-wide
 * default Locale.
 */
package com.lg.remote.controls.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Locale;

public class LocaleManager {

    public static String getLanguagePref(Context mContext) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Log.e("LocaleManager", "getLanguagePref: " + mPrefs.getString("language_key", "en"));
        // With nothing saved, the default is "ar" when the device language contains "ar" and "en"
        // otherwise; a saved value always takes precedence.
        if (Locale.getDefault().getLanguage().contains("ar")) {
            return mPrefs.getString("language_key", "ar");
        } else {
            return mPrefs.getString("language_key", "en");
        }
    }


    static private void saveLanguagePref(Context mContext, String language) {
        // apply writes to disk in the background, but getLanguagePref sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("language_key", language).apply();
    }

    public static Context applyLanguagePref(Context context) {
        String language = getLanguagePref(context);
        return updateContextLocale(context, language);
    }

    public static Context setLanguage(Context context, String language) {
        saveLanguagePref(context, language);
        return updateContextLocale(context, language);
    }

    private static Context updateContextLocale(Context context, String language) {
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The context passed in keeps its old configuration; callers must use the returned context
        // to get resources in the new language.
        return context.createConfigurationContext(configuration);
    }
}
