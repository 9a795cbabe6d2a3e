/*
 * Shows a list of strings in a RecyclerView, one title per row. Row 0 requests focus on every
 * bind, not only the first one. A click passes both the row's holder and its bind-time position to
 * the listener, so the caller can reach the row's views.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.remote.controls.R;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<String> items;
    MenuItemClickListener listener;
    /**
     * Created once from the constructor's context.
     */
    LayoutInflater inflater;


    public MenuListAdapter(Context context, ArrayList<String> items, MenuItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuViewHolder holder, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // onCreateViewHolder only creates MenuViewHolder, so this check always passes for holders
        // made by this adapter.
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;

            // Runs each time position 0 is bound, so refreshing or scrolling back to the top pulls
            // focus to that row again.
            if (position == 0) holder.itemView.requestFocus();

            String item = items.get(position);
            menuViewHolder.title.setText(item);


            menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No braces: only the listener call is guarded by the null check.
                    if (listener != null)
                        listener.onMenuItemClick(menuViewHolder, position);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.cardview_popup_layout, parent, false);

        return new MenuViewHolder(view);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.text_popup_item);
        }
    }


}
