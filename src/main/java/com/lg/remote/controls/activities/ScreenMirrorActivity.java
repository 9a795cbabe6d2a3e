/*
 * Offers a back button and a button that opens the system cast settings for mirroring the screen.
 * Leaving goes through an interstitial ad: onBackPressed shows it and finishes the activity in
 * onAdClosed, and the on-screen back button calls that same method. The interstitial is requested
 * in onCreate. On each resume a shimmer placeholder holds the ad slot until a native ad is
 * requested 1.5 seconds later.
 */
package com.lg.remote.controls.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lg.remote.controls.R;
import com.lg.remote.controls.nativeTemplate.TemplateView;
import com.lg.remote.controls.utils.AdManager;
import com.lg.remote.controls.utils.AppLogger;
import com.lg.remote.controls.utils.LocaleManager;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseActivity;
import ids.ViewIds;
import styles.AdStyles;

public final class ScreenMirrorActivity extends BaseActivity {
    /**
     * Filled by findViewCached; misses are not stored, so ids that are absent now are looked up
     * again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id and caches it once found.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every later resource lookup goes through the context returned by applyLanguagePref.
        super.attachBaseContext(LocaleManager.applyLanguagePref(context));
    }

    @Override
    public void onBackPressed() {
        // finish is called only from onAdClosed, so if AdManager never calls back, the activity
        // stays open.
        AdManager.Companion.showInterstitial(this, false, new AdManager.Companion.AdCallback() {
            @Override
            public void onAdClosed() {
                ScreenMirrorActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_mirror_activity);
        AppLogger.init(this);
        LocaleManager.applyLanguagePref(this);
        // Requested at creation, ahead of the back press that shows it.
        AdManager.Companion.loadInterstitial(this);
        TextView textView = (TextView) findViewCached(ViewIds.mirrorBackButton);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ScreenMirrorActivity.onBackClick(ScreenMirrorActivity.this, view);
                }
            });
        }
        TextView textView2 = (TextView) findViewCached(ViewIds.castSettingsButton);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ScreenMirrorActivity.openCastSettings(ScreenMirrorActivity.this, view);
                }
            });
        }
    }

    private static final void onBackClick(ScreenMirrorActivity screenMirrorActivity, View view) {
        screenMirrorActivity.onBackPressed();
    }

    private static final void openCastSettings(ScreenMirrorActivity screenMirrorActivity, View view) {
        try {
            // No activity is certain to handle Settings.ACTION_CAST_SETTINGS. If startActivity
            // throws, for example ActivityNotFoundException on a device without that screen, a
            // long toast reports it instead.
            screenMirrorActivity.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } catch (Exception unused) {
            Toast.makeText(screenMirrorActivity.getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the placeholder reappears and a new ad is requested every time
        // the screen comes back.
        showAdWithDelay();
    }

    private final void showAdWithDelay() {
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewCached(ViewIds.shimmerLayout);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
        TemplateView templateView = (TemplateView) findViewCached(ViewIds.adContentView);
        if (templateView != null) {
            // The ad slot keeps its space while loading.
            templateView.setVisibility(View.INVISIBLE);
        }
        // The Handler takes the looper of the thread running onResume, which is the main thread,
        // so the delayed request runs there after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ScreenMirrorActivity.requestNativeAd(ScreenMirrorActivity.this);
            }
        }, 1500L);
    }

    /**
     * On load, the shimmer is swapped for the styled template, and the ad is set only when it is
     * non-null. On dismissal both views become GONE, so the ad slot collapses.
     */
    private static final void requestNativeAd(final ScreenMirrorActivity screenMirrorActivity) {
        AdManager.Companion.loadNativeAd(screenMirrorActivity, new AdManager.Companion.NativeAdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                ((TemplateView) screenMirrorActivity.findViewCached(ViewIds.adContentView)).setVisibility(View.VISIBLE);
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) screenMirrorActivity.findViewCached(ViewIds.shimmerLayout);
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
                AdStyles build = new AdStyles.AdStylesBuilder().build();
                TemplateView adContentView = (TemplateView) screenMirrorActivity.findViewCached(ViewIds.adContentView);
                adContentView.setStyles(build);
                if (nativeAd != null) {
                    adContentView.setNativeAd(nativeAd);
                }
            }

            @Override
            public void onAdDismissed() {
                ((TemplateView) screenMirrorActivity.findViewCached(ViewIds.adContentView)).setVisibility(View.GONE);
                ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) screenMirrorActivity.findViewCached(ViewIds.shimmerLayout);
                if (shimmerFrameLayout2 != null) {
                    shimmerFrameLayout2.setVisibility(View.GONE);
                }
            }
        });
    }
}
