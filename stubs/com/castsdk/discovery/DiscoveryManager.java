// Stand-in for the TV-control library's DiscoveryManager: "finds" the TVs that the system property
// castsdk.tvs names (format: see com.castsdk.device.StandInTv), without any network traffic.
package com.castsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.castsdk.device.ConnectableDevice;
import com.castsdk.device.StandInTv;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {
    public enum PairingLevel {
        ON
    }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();

    /** Keeps the one instance: a later init does not drop listeners added before it. */
    public static void init(Context context) {
        getInstance();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public void registerDefaultDeviceTypes() {
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Reads castsdk.tvs now and reports each TV, in list order, on the main looper. */
    public void start() {
        for (StandInTv tv : StandInTv.parse(System.getProperty("castsdk.tvs"))) {
            ConnectableDevice device = new ConnectableDevice(tv);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (DiscoveryManagerListener l : new ArrayList<>(listeners)) {
                    l.onDeviceAdded(this, device);
                }
            });
        }
    }

    /** Stops reporting: TVs not yet reported reach no listener. */
    public void onDestroy() {
        listeners.clear();
    }
}
