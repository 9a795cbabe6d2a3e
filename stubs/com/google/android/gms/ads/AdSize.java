// Stand-in for Google Mobile Ads' AdSize: the banner size, unused by the stand-in that draws nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /**
     * Width ignored here, unlike the real size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
