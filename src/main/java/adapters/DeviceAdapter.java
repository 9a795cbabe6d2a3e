/*
 * Shows ConnectableDevice entries in a RecyclerView, each with its friendly name, IP address and a
 * fixed TV icon. The adapter tracks one selected position in selectedPosition, and every bind
 * marks a row selected only when its position matches. A click stores the row's position and
 * reports the device and position to the listener. When a listener is set, the click also rebinds
 * the whole list so the highlight moves to the tapped row. setItems swaps in a new list and
 * refreshes every row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.device.ConnectableDevice;
import com.lg.remote.controls.R;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ConnectableDevice> devices;
    /**
     * -1 means no row is selected; any other value is matched against positions during binding.
     */
    int selectedPosition = -1;

    DeviceClickListener listener;
    /**
     * Created once from the constructor's context and used for every row.
     */
    LayoutInflater inflater;

    public DeviceAdapter(Context context, ArrayList<ConnectableDevice> devices) {
        this.context = context;
        this.devices = devices;
        inflater = LayoutInflater.from(context);

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<ConnectableDevice> devices) {
        // The list reference is replaced, not copied, and selectedPosition keeps its value. An
        // existing selection index therefore applies to whatever device sits at that position in
        // the new list.
        this.devices = devices;
        notifyDataSetChanged();
    }


    public void setDeviceClickListener(DeviceClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, and onBindViewHolder only fills rows of that type.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cardview_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

            ConnectableDevice device = devices.get(position);
            Log.e("TAG", "onBindViewHolder: "+device.toString());
            // String concatenation turns a null name or IP into the text "null" rather than
            // throwing.
            deviceViewHolder.deviceName.setText("" + device.getFriendlyName());
            deviceViewHolder.deviceIpAddress.setText(""+device.getIpAddress());
            deviceViewHolder.deviceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_device_tv_svg));

            // Recomputed on each bind because recycled views may carry a previous row's selected
            // state.
            holder.itemView.setSelected(selectedPosition == position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {

                    // The position is the one captured at bind time. It is stored even without a
                    // listener, but rows only refresh inside the listener branch, so without one
                    // the highlight does not move until the next rebind.
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onDeviceClick(device, selectedPosition);
                        // Rebinding every row clears the previous row's selected state and sets it
                        // on the new one.
                        notifyDataSetChanged();
                    }
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    public interface DeviceClickListener {
        void onDeviceClick(ConnectableDevice device, int selectedPosition);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        private final ImageView deviceImage;


        private final TextView deviceName;
        private final TextView deviceIpAddress;



        public DeviceViewHolder(View itemView) {
            super(itemView);

            this.deviceImage = itemView.findViewById(R.id.device_image);
            this.deviceName = itemView.findViewById(R.id.device_name);
            // The view with id device_type is the one that receives the IP address.
            this.deviceIpAddress = itemView.findViewById(R.id.device_type);
        }
    }

}
