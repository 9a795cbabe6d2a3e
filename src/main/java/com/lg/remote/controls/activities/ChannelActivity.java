/*
 * Shows the apps in the shared AppState.appList as a grid sorted by name, or an empty layout when
 * the list has none, and launches a tapped app on the connected device. A tap first goes through
 * an interstitial ad. When that ad closes, the full-screen wait dialog made in onCreate is shown.
 * The device launcher is then asked to start the app, with LaunchCallback closing the dialog
 * later. With no connected device, the dialog is closed and the dashboard stored by createIntent
 * shows its connection dialog. On every resume a shimmer placeholder fills the ad slot until a
 * native ad is requested 1.5 seconds later.
 */
package com.lg.remote.controls.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.castsdk.core.AppInfo;
import com.castsdk.device.ConnectableDevice;
import com.castsdk.service.capability.Launcher;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lg.remote.controls.R;
import com.lg.remote.controls.nativeTemplate.TemplateView;
import com.lg.remote.controls.utils.AdManager;
import com.lg.remote.controls.utils.AppLogger;
import com.lg.remote.controls.utils.AppState;
import com.lg.remote.controls.utils.LocaleManager;

import java.util.LinkedHashMap;
import java.util.Map;

import adapters.AppListAdapter;
import base.BaseActivity;
import ids.ViewIds;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import styles.AdStyles;

public final class ChannelActivity extends BaseActivity {
    /**
     * Filled by findViewCached and kept for the life of this activity instance, so each id is
     * resolved against the layout at most once after it is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Static, so it is shared by every instance and kept until createIntent replaces it;
     * onAppSelected reads it when no device is connected, and does nothing further when it is
     * null.
     */
    private static DashboardActivity dashboardActivity;
    public static final Companion Companion = new Companion(null);

    // Looks up a view by id and caches it once found.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        // A miss is not stored, so an id that resolves to null now is searched again on the next
        // call, for example once content has been set.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The context returned by LocaleManager.applyLanguagePref becomes the base context, so
        // every later resource lookup goes through it.
        super.attachBaseContext(LocaleManager.applyLanguagePref(context));
    }

    public static final class Companion {
        private Companion() {
        }

        // Keeps the calling dashboard so it can show the connection dialog later.
        public static Intent createIntent(DashboardActivity dashboardActivity) {
            // The dashboard is kept in a static field rather than in the intent, so this method
            // must be used to start the activity for the connection prompt to work.
            Intent intent = new Intent(dashboardActivity, ChannelActivity.class);
            ChannelActivity.setDashboardActivity(dashboardActivity);
            return intent;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final DashboardActivity getDashboardActivity() {
        return dashboardActivity;
    }

    public static final void setDashboardActivity(DashboardActivity activity) {
        dashboardActivity = activity;
    }
    private Dialog dialog;

    public final Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Any earlier dialog still showing is dismissed before the field is replaced, so no visible
     * dialog is left without a reference. The new dialog is not cancelable, so only the dismiss
     * calls in onAppSelected and LaunchCallback close it.
     */
    protected final Dialog createLaunchDialog() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            Dialog dialog3 = this.dialog;
            if (dialog3 != null) {
                dialog3.dismiss();
            }
        }
        this.dialog = new Dialog(this, R.style.ThemeDialog);
        Dialog dialog4 = this.dialog;
        if (dialog4 != null) {
            dialog4.setContentView(R.layout.dialog_for_app_launch_wait);
        }
        Dialog dialog5 = this.dialog;
        if (dialog5 != null) {
            dialog5.setCancelable(false);
        }
        Dialog dialog6 = this.dialog;
        Window window = null;
        if (dialog6 != null) {
            window = dialog6.getWindow();
        }
        if (window != null) {
            // The wait dialog covers the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this.dialog;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content must be set before any findViewCached call, otherwise every lookup misses and
        // nothing is cached.
        setContentView(R.layout.channel_activity);
        LocaleManager.applyLanguagePref(this);
        AppLogger.init(this);
        // Created before the grid gets its adapter, so getDialog is non-null by the time any tap
        // reaches onAdClosed.
        createLaunchDialog();

        if (!AppState.appList.isEmpty()) {
            AppLogger.log("ChannelActivity", "onCreateView if....: ");
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.emptyLayout);
            if (linearLayout != null) {
                // Exactly one of the grid and the empty layout is shown.
                linearLayout.setVisibility(View.GONE);
            }
            GridView gridView = (GridView) findViewCached(ViewIds.appsGrid);
            if (gridView != null) {
                gridView.setVisibility(View.VISIBLE);
            }
            // Sorts the shared list in place, so every other reader of AppState.appList also sees
            // this name order from now on.
            CollectionsKt.sortWith(AppState.appList, (appInfo, appInfo2) -> compareByName(appInfo, appInfo2));
            GridView gridView2 = (GridView) findViewCached(ViewIds.appsGrid);
            if (gridView2 != null) {
                final ChannelActivity channelActivity = this;
                // The adapter works on the same shared list and reports the tapped app's id, which
                // onAppSelected later hands to the launcher.
                gridView2.setAdapter(new AppListAdapter(this, AppState.appList, appId -> onAppSelected(channelActivity, appId)));
            }
        } else {
            AppLogger.log("ChannelActivity", "onCreateView else....: ");
            GridView gridView3 = (GridView) findViewCached(ViewIds.appsGrid);
            if (gridView3 != null) {
                gridView3.setVisibility(View.GONE);
            }
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.emptyLayout);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
        }
        TextView textView = (TextView) findViewCached(ViewIds.channelBackButton);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChannelActivity.onBackClick(ChannelActivity.this, view);
                }
            });
        }
    }

    /**
     * Order comes from String.compareTo, which is case-sensitive: "Netflix" against "YouTube"
     * gives a negative value, while "apps" sorts after "YouTube" because lowercase letters have
     * higher char values. Both names must be non-null, since compareTo is called on them.
     */
    private static final int compareByName(AppInfo appInfo, AppInfo appInfo2) {
        String name = appInfo.getName();
        String name2 = appInfo2.getName();
        return name.compareTo(name2);
    }

    // Shows an interstitial first, then launches the app on the connected TV or asks to connect.
    private static final void onAppSelected(final ChannelActivity channelActivity, final String appId) {
        // All the work sits in onAdClosed, so a tap has no effect of its own until AdManager calls
        // that method.
        AdManager.Companion.showInterstitial(channelActivity, false, new AdManager.Companion.AdCallback() {
            @Override
            public void onAdClosed() {
                if (channelActivity.getDialog() != null) {
                    Dialog dialog = channelActivity.getDialog();
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                AppState appState = AppState.INSTANCE;
                // A launch is tried only when a device is set and reports itself connected; both
                // other cases fall through to the connection prompt below.
                if (appState.getConnectedDevice() != null) {
                    ConnectableDevice connectedDevice = appState.getConnectedDevice();
                    if (connectedDevice != null && connectedDevice.isConnected()) {
                        ConnectableDevice device = appState.getConnectedDevice();
                        if (device == null) {
                            // Returning early on a null device or launcher closes the wait dialog
                            // first, as no launch callback will.
                            if (channelActivity.getDialog() != null) channelActivity.getDialog().dismiss();
                            return;
                        }
                        Launcher launcher = device.getLauncher();
                        if (launcher == null) {
                            if (channelActivity.getDialog() != null) channelActivity.getDialog().dismiss();
                            return;
                        }
                        // The wait dialog stays up here; LaunchCallback dismisses it 1.5 seconds
                        // after the device answers, whether with success or with an error.
                        launcher.launchApp(appId, new LaunchCallback(channelActivity));
                        return;
                    }
                }
                if (channelActivity.getDialog() != null) {
                    Dialog dialog2 = channelActivity.getDialog();
                    if (dialog2 != null && dialog2.isShowing()) {
                        Dialog dialog3 = channelActivity.getDialog();
                        if (dialog3 != null) {
                            dialog3.dismiss();
                        }
                    }
                }
                // With no stored dashboard, the tap ends with the dialog closed and no prompt
                // shown.
                DashboardActivity dashboardActivity = ChannelActivity.getDashboardActivity();
                if (dashboardActivity != null) {
                    dashboardActivity.showConnectionDialog(channelActivity, true);
                }
            }
        });
    }

    private static final void onBackClick(ChannelActivity channelActivity, View view) {
        // The on-screen back button takes the same path as the system back key.
        channelActivity.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen shows the placeholder again and
        // requests a fresh ad each time.
        showAdWithDelay();
    }

    private final void showAdWithDelay() {
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewCached(ViewIds.shimmerLayout);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
        TemplateView templateView = (TemplateView) findViewCached(ViewIds.myTemplateApps);
        if (templateView != null) {
            // The template keeps its space while the shimmer shows.
            templateView.setVisibility(View.INVISIBLE);
        }
        // A Handler made without arguments uses the current thread's looper, and onResume runs on
        // the main thread, so the delayed request runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ChannelActivity.requestNativeAd(ChannelActivity.this);
            }
        }, 1500L);
    }

    /**
     * On load, the shimmer is swapped for the template with default styles; a null ad leaves the
     * template visible but without content. On dismissal both views are set to GONE, so the ad
     * slot takes no space.
     */
    private static final void requestNativeAd(final ChannelActivity channelActivity) {
        AdManager.Companion.loadNativeAd(channelActivity, new AdManager.Companion.NativeAdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                ((TemplateView) channelActivity.findViewCached(ViewIds.myTemplateApps)).setVisibility(View.VISIBLE);
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) channelActivity.findViewCached(ViewIds.shimmerLayout);
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
                AdStyles build = new AdStyles.AdStylesBuilder().build();
                TemplateView myTemplateApps = (TemplateView) channelActivity.findViewCached(ViewIds.myTemplateApps);
                myTemplateApps.setStyles(build);
                if (nativeAd != null) {
                    myTemplateApps.setNativeAd(nativeAd);
                }
            }

            @Override
            public void onAdDismissed() {
                ((TemplateView) channelActivity.findViewCached(ViewIds.myTemplateApps)).setVisibility(View.GONE);
                ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) channelActivity.findViewCached(ViewIds.shimmerLayout);
                if (shimmerFrameLayout2 != null) {
                    shimmerFrameLayout2.setVisibility(View.GONE);
                }
            }
        });
    }
}
