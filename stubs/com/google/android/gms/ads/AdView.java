// Stand-in for Google Mobile Ads' AdView: a banner that draws nothing and reports loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; the real AdView lays out its banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Stops answering: a load that is still pending reaches no listener. */
    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest adRequest) {
        // The listener is read when the answer comes: callers may set it after loadAd.
        MobileAds.answerLoad(adUnitId, () -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
