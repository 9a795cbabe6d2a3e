/*
 * Lists LanguageItem entries in a RecyclerView and shows each one's name. A marker icon appears
 * only on the row whose code equals the language preference returned by
 * LocaleManager.getLanguagePref. Tapping a row reports its position to the listener given at
 * construction. The adapter does not change the preference itself, so the marker only moves when
 * rows are bound again after the caller updates the preference.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.remote.controls.R;
import com.lg.remote.controls.utils.LocaleManager;

import java.util.ArrayList;
import java.util.Objects;

import models.LanguageItem;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Final but may be null; clicks are then ignored.
     */
    private final OnLanguageSelectedListener listener;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        private final ImageView iconView;

        private final RelativeLayout itemLayout;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            
            // Each view is looked up once and cast. The layout must provide these ids with these
            // view types, or a ClassCastException is thrown here.
            View view = itemView.findViewById(R.id.idTVCourseName);

            this.titleView = (TextView) view;
            view = itemView.findViewById(R.id.ivTVIcon);

            this.iconView = (ImageView) view;
            view = itemView.findViewById(R.id.itemViews);

            this.itemLayout = (RelativeLayout) view;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }


        public final RelativeLayout getItemLayout() {
            return this.itemLayout;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }

    private ArrayList<LanguageItem> languages;
    private final Context context;

    public LanguageAdapter(ArrayList<LanguageItem> languages, Context context, OnLanguageSelectedListener onLanguageSelectedListener) {
        this.languages = languages;
        this.context = context;
        listener = onLanguageSelectedListener;


    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, @SuppressLint("RecyclerView") int position) {

            LanguageItem item = languages.get(position);


            holder.getTitleView().setText(item.name);
            holder.getIconView().setVisibility(View.GONE);

            // The preference is read on every bind. Objects.equals treats two nulls as equal, so a
            // null item code matches a null preference. For example, with a preference of "fr",
            // only the item whose code is "fr" shows the icon.
            holder.getIconView().setVisibility((Objects.equals(item.code, LocaleManager.getLanguagePref(context)) ? View.VISIBLE : View.GONE));

            holder.getItemLayout().setOnClickListener(view -> {

                if (LanguageAdapter.this.listener != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    LanguageAdapter.this.listener.onLanguageSelected(position);
                }
            });

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates using the parent's context rather than the stored one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_list_item, parent, false);

            return new LanguageViewHolder(view);
    }
}
