/*
 * Wraps another adapter and puts an ad position after every interval wrapped items. Each ad
 * position maps back to the wrapped adapter's index. View types, holder creation and binding are
 * routed to the wrapped adapter, or else to a TemplateView that loads its own native ad each time
 * it is bound.
 */
package nativeads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.lg.remote.controls.nativeTemplate.TemplateView;

import styles.AdStyles;

/**
 * Shows the wrapped adapter's items with a native ad slot after every adItemInterval items. Each
 * slot is a TemplateView filled by its own AdLoader request; a failed load hides the slot.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This type is the only thing that tells ad rows from wrapped rows. It must not match any view
     * type the wrapped adapter returns.
     */
    private static final int TYPE_AD = 0x4144;
    private final String adUnitId;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    private final int interval;

    private NativeAdAdapter(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.wrapped = builder.wrapped;
        this.interval = builder.interval;
    }

    private boolean isAd(int position) {
        // With interval 3, positions 3, 7 and 11 are ads, because (3+1)%4, (7+1)%4 and (11+1)%4
        // are all 0.
        return (position + 1) % (interval + 1) == 0;
    }

    private int wrappedPosition(int position) {
        // Each earlier ad is subtracted. With interval 3, position 5 gives 5 - 5/4 = 4 and
        // position 2 gives 2.
        return position - position / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        // With 7 wrapped items and interval 3 this gives 7 + 2 = 9, with ads at 3 and 7. With 6
        // items it gives 8 positions, and the last one, 7, is an ad. Both here and in isAd,
        // interval 0, the builder's default, divides by zero, so adItemInterval must be set to a
        // positive value.
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : wrapped.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return wrapped.onCreateViewHolder(parent, viewType);
        }
        // An ad row is always a new TemplateView with full width, wrapped in an anonymous holder
        // with no fields.
        TemplateView template = new TemplateView(parent.getContext());
        template.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(template) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            wrapped.onBindViewHolder(holder, wrappedPosition(position));
            return;
        }
        TemplateView template = (TemplateView) holder.itemView;
        template.setStyles(new AdStyles.AdStylesBuilder().build());
        // Every bind of an ad position starts a new AdLoader request, including after the row
        // scrolls away and back. A loaded ad goes to setNativeAd on this template.
        new AdLoader.Builder(template.getContext(), adUnitId).forNativeAd(template::setNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load hides the slot, so the list shows no empty ad space.
                        template.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    public static class Builder {
        private final String adUnitId;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
        private int interval;

        private Builder(String adUnitId, RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
            this.adUnitId = adUnitId;
            this.wrapped = wrapped;
        }

        /** layout names the ad layout; "custom" (the only one used) is the TemplateView. */
        public static Builder with(String adUnitId, RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped, String layout) {
            // layout is not kept. Every ad slot is a TemplateView whatever value is passed.
            return new Builder(adUnitId, wrapped);
        }

        /**
         * interval is the number of wrapped items before each ad. It must be positive.
         */
        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }
}
