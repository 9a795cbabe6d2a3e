/*
 * Bound Android service that wraps the DiscoveryManager singleton from the cast SDK.
 * onStartCommand initializes the manager, registers the default device types and turns pairing on,
 * so the service must have been started before startDiscovery or stopDiscovery is called through
 * the binder. A client binds, gets the instance from LocalBinder.getService, stores a listener
 * with setListener and then calls startDiscovery; stopDiscovery detaches that listener and tears
 * the manager down.
 */
package com.lg.remote.controls.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.castsdk.discovery.DiscoveryManager;
import com.castsdk.discovery.DiscoveryManagerListener;
import com.lg.remote.controls.utils.AppLogger;

public final class CastDeviceSearchServices extends Service {

    private final IBinder binder = new LocalBinder();
    private DiscoveryManagerListener listener;

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return binder;
    }


    /**
     * Returned by onBind so that clients in the same process can reach this service instance
     * directly.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
            super();
        }

        public final CastDeviceSearchServices getService() {
            return CastDeviceSearchServices.this;
        }


    }

    @Override
    public void onCreate() {
        AppLogger.log("servicelifecycle123_onCreate", "onCreate");

        super.onCreate();
    }

    @Override
    public int onStartCommand(@NonNull Intent intent, int flags, int startId) {
        DiscoveryManager.init(getApplicationContext());
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        return START_STICKY;
    }

    public final void stopDiscovery() {
        // Removes whatever listener is stored at the time of the call, then shuts the manager down
        // through its onDestroy.
        DiscoveryManager.getInstance().removeListener(listener);
        DiscoveryManager.getInstance().onDestroy();
    }

    public final void startDiscovery() {
        DiscoveryManager.getInstance().addListener(listener);
        DiscoveryManager.getInstance().start();
    }

    public final void setListener(DiscoveryManagerListener listener) {
        this.listener = listener;
    }
}
