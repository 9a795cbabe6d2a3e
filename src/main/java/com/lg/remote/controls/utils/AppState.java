package com.lg.remote.controls.utils;

import com.castsdk.core.AppInfo;
import com.castsdk.device.ConnectableDevice;
import com.lg.remote.controls.app.MyApplication;

import java.util.ArrayList;

import session.Session;
import connection.ConnectionListener;

public final class AppState {
    public static final AppState INSTANCE = new AppState();

    private static int stateCode = 1;
    private static ConnectableDevice connectedDevice;
    private static Session session;
    private static ConnectionListener listener;
    private static int count;
    private static boolean enabled;

    public static boolean debugMode = false;

    public static ArrayList<AppInfo> appList =
            new ArrayList<>();

    private AppState() {

    }

    static {
        enabled = true;
        AppPreferences sessionStore;
        MyApplication it = MyApplication.companion.getInstance();
        Integer count = null;
        if (it != null && (sessionStore = it.getSessionStore()) != null) {
            count = sessionStore.getCount();
        }
        AppState.count = (count == null ? 1 : count);
    }

    public final int getStateCode() {
        return stateCode;
    }

    public final void setStateCode(int i) {
        stateCode = i;
    }

    public final ConnectableDevice getConnectedDevice() {
        return connectedDevice;
    }

    public final void setConnectedDevice(ConnectableDevice connectableDevice) {
        connectedDevice = connectableDevice;
    }

    public final Session getSession() {
        return session;
    }

    public final void setSession(Session session2) {
        session = session2;
    }

    public final ConnectionListener getListener() {
        return listener;
    }

    public final void setListener(ConnectionListener connectionListener) {
        listener = connectionListener;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
