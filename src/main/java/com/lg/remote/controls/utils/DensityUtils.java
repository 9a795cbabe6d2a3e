/*
 * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline and truncating: 10 dp
 * at 480 dpi gives 10 × 3 = 30 px.
 */
package com.lg.remote.controls.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    public static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {

    }

    public final int dpToPx(float dp, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * ((float) densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
