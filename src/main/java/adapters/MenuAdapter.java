/*
 * Shows MenuItem entries in a RecyclerView, each with a title and an image that Glide loads from
 * the item's URL into the row. The first time position 0 is bound, that row requests focus. A
 * shared flag stops later binds from taking focus again. Clicks report the row's position and item
 * to the listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lg.remote.controls.R;

import java.util.ArrayList;

import models.MenuItem;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all holders. It becomes false after the first bind of position 0, so scrolling
     * back or refreshing does not move focus to row 0 again.
     */
    boolean firstBind = true;
    private ArrayList<MenuItem> items;
    private Context context;

    OnDashboardItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<MenuItem> items, OnDashboardItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public interface OnDashboardItemClickListener {
        void onDashboardItemClick(int position, MenuItem item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DashboardViewHolder.
        DashboardViewHolder dashboardViewHolder = (DashboardViewHolder) holder;
        dashboardViewHolder.bind(items.get(position), position, holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_item, parent, false);
        return new DashboardViewHolder(view);
    }


    /**
     * An inner class, so it can read the adapter's firstBind, context and listener.
     */
    class DashboardViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        DashboardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_for_dash);
            title = itemView.findViewById(R.id.title_for_dash);
        }

        void bind(MenuItem item, int position, RecyclerView.ViewHolder holder) {
            if (position == 0 && firstBind) {
                itemView.requestFocus();
                firstBind = false;
            }
            title.setText(item.getTitle());
            // A TextView must be selected for marquee scrolling to run when its layout uses that
            // ellipsize mode.
            title.setSelected(true);
            ((RequestBuilder) Glide.with(context).load(item.getImageUrl()).centerInside()).into(icon);
            // The listener is checked when the click happens, and position and item are the values
            // captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDashboardItemClick(position, item);
                    }
                }
            });
        }
    }





}
