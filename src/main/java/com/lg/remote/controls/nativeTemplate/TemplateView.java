package com.lg.remote.controls.nativeTemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import styles.AdStyles;

/**
 * Native ad slot used in layouts. A set ad fills it with an "Ad" label; the ad itself draws nothing.
 */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdStyles styles) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only the first ad adds the label; later ads reuse it, so rebinding the same view never
        // stacks labels.
        if (this.nativeAd == null) {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
        }
        // The stored ad marks the label as added, so after a null ad the next ad adds another
        // label.
        this.nativeAd = nativeAd;
    }
}
