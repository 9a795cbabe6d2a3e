package app.rate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Counts the fresh starts of the rate flow (calls without saved state) and says whether the rate
 * dialog may be shown: once the flow has been started fresh at least MIN_LAUNCHES times.
 */
public final class RatePrefs {
    private static final String PREFS = "rate_prefs";
    private static final String KEY_LAUNCHES = "launches";
    private static final int MIN_LAUNCHES = 1;

    private RatePrefs() {
    }

    public static void initialize(Context context, Bundle savedState) {
        // Only a null saved state counts as a fresh start, so a screen recreated after rotation or
        // restore adds no launch.
        if (savedState == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // apply() writes to disk later, but the in-memory value changes at once, so
            // shouldShowRateDialog sees the new count.
            prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
        }
    }

    public static boolean shouldShowRateDialog(Context context) {
        // With MIN_LAUNCHES at 1, this is false until the first fresh start and true from then on.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LAUNCHES, 0) >= MIN_LAUNCHES;
    }
}
