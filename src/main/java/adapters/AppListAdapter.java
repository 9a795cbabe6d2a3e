/*
 * Backs a list view with AppInfo entries and builds one row per position, showing the app name and
 * tinting the label from the entry's colour string. A tap on a row passes that entry's id to the
 * listener given at construction. Every touch is also passed to AppLogger.handleTouch without
 * consuming it, so clicks still fire. The context must be an Activity, because getView casts it to
 * get a layout inflater.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.castsdk.core.AppInfo;
import com.lg.remote.controls.R;
import com.lg.remote.controls.utils.AppLogger;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppInfo> apps;
    /**
     * May be null; clicks are then ignored, since the click handler checks it each time.
     */
    OnAppSelectedListener listener;

    public AppListAdapter(Context context, List<AppInfo> apps, OnAppSelectedListener onAppSelectedListener) {
        this.context = context;
        this.listener = onAppSelectedListener;
        this.apps = apps;

    }

    public interface OnAppSelectedListener {
        void onAppSelected(String appId);
    }

    @Override
    public int getCount() {
        return apps.size();
    }



    @Override
    public AppInfo getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list contents change.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter returns 0 here for every position, so all rows share one view type.
        return super.getItemViewType(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppInfo appInfo = getItem(position);

        // This throws ClassCastException if the adapter was built with a non-Activity context.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        // A new row is inflated on every call and the passed-in view is never reused. The holder
        // stored in the tag below is written but not read back in this class.
        View rowView = inflater.inflate(R.layout.channel_list, parent, false);

        final AppViewHolder viewHolder = new AppViewHolder();
        viewHolder.itemContainer = rowView.findViewById(R.id.itemView);
        viewHolder.appName = rowView.findViewById(R.id.appName);
        rowView.setTag(viewHolder);

        // A space is prepended to the name. A null or empty name keeps whatever text the layout
        // defines.
        if (appInfo.getName() != null && !appInfo.getName().isEmpty()) {
            viewHolder.appName.setText(" " + appInfo.getName());
        }

        if (appInfo.getAppIconColor() != null && !appInfo.getAppIconColor().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse. The
            // white check below compares the string ignoring case, so "#FFFFFF" and "#ffffff" both
            // switch to colorPrimary after first being parsed.
            viewHolder.appName.setBackgroundColor(Color.parseColor(appInfo.getAppIconColor()));
            if(appInfo.getAppIconColor().equalsIgnoreCase("#ffffff")) {
                viewHolder.appName.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

            // White text is set whenever any colour string is present, including the
            // white-to-colorPrimary case.
            viewHolder.appName.setTextColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // appInfo is the entry captured when this row was built.
                    listener.onAppSelected(appInfo.getId());
                }
            }
        });

        viewHolder.itemContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppLogger.handleTouch(motionEvent, view);
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives it.
                return false;
            }

        });
        return rowView;
    }


    static class AppViewHolder {
        FrameLayout itemContainer;
        TextView appName;

    }
}
