// Stand-in for the TV-control library's ConnectableDevice: one found TV, which a StandInTv plays.
package com.castsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.castsdk.service.DeviceService;
import com.castsdk.service.capability.Launcher;
import com.castsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

/**
 * connect() asks for pairing as the TV says: NONE is ready at once; FIRST_SCREEN asks, and the
 * TV's user accepts 2 s later; PIN_CODE asks, then sendPairingKey with the TV's PIN makes it
 * ready, any other key reports onConnectionFailed and leaves it not connected. Events arrive on
 * the main looper.
 */
public class ConnectableDevice {
    private final StandInTv tv;
    private final DeviceService service = new DeviceService();
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public ConnectableDevice(StandInTv tv) {
        this.tv = tv;
    }

    public String getFriendlyName() {
        return tv.name;
    }

    public String getIpAddress() {
        return tv.address;
    }

    public String getConnectedServiceNames() {
        return StandInTv.TAG;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasCapability(String capability) {
        return StandInTv.CAPABILITIES.contains(capability);
    }

    public <T> T getCapability(Class<T> capability) {
        return capability.cast(tv);
    }

    public Launcher getLauncher() {
        return tv;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        tv.log("CONNECT");
        if (tv.pairingType == DeviceService.PairingType.NONE) {
            handler.post(this::ready);
            return;
        }
        handler.post(() -> {
            for (ConnectableDeviceListener l : new ArrayList<>(listeners)) {
                l.onPairingRequired(this, service, tv.pairingType);
            }
        });
        if (tv.pairingType == DeviceService.PairingType.FIRST_SCREEN) {
            handler.postDelayed(this::ready, 2000L);
        }
    }

    public void sendPairingKey(String pairingKey) {
        boolean right = pairingKey.equals(tv.pin);
        tv.log("PAIRING_KEY " + pairingKey + (right ? " accepted" : " rejected"));
        if (right) {
            handler.post(this::ready);
            return;
        }
        handler.post(() -> {
            for (ConnectableDeviceListener l : new ArrayList<>(listeners)) {
                l.onConnectionFailed(this, new ServiceCommandError("Wrong pairing key"));
            }
        });
    }

    public void disconnect() {
        tv.log("DISCONNECT");
        connected = false;
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            for (ConnectableDeviceListener l : new ArrayList<>(listeners)) {
                l.onDeviceDisconnected(this);
            }
        });
    }

    private void ready() {
        connected = true;
        for (ConnectableDeviceListener l : new ArrayList<>(listeners)) {
            l.onDeviceReady(this);
        }
    }
}
