/*
 * Ends the wait that ChannelActivity shows during an app launch. Success and error both wait 1500
 * ms and then dismiss the activity's dialog if it is still showing, so the two outcomes look the
 * same to the user.
 */
package com.lg.remote.controls.activities;

import android.app.Dialog;
import android.os.Handler;

import com.castsdk.service.capability.Launcher;
import com.castsdk.service.command.ServiceCommandError;
import com.castsdk.service.sessions.LaunchSession;

// Closes the launch wait dialog shortly after the TV answers.
public final class LaunchCallback implements Launcher.AppLaunchListener {

    /**
     * The dialog is read from this activity only at dismissal time, so it is whichever dialog
     * createLaunchDialog last stored.
     */
    final ChannelActivity activity;

    LaunchCallback(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LaunchSession launchSession) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LaunchCallback.dismissAfterSuccess(activity);
            }
        }, 1500L);
    }

    @Override
    public void onError(ServiceCommandError error) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LaunchCallback.dismissAfterError(activity);
            }
        }, 1500L);
    }

    private static final void dismissAfterSuccess(ChannelActivity channelActivity) {
        // Checks isShowing first, so a dialog that another path has already closed is left alone.
        if (channelActivity.getDialog() != null) {
            Dialog dialog = channelActivity.getDialog();
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = channelActivity.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }

    private static final void dismissAfterError(ChannelActivity channelActivity) {
        if (channelActivity.getDialog() != null) {
            Dialog dialog = channelActivity.getDialog();
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = channelActivity.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }
}
