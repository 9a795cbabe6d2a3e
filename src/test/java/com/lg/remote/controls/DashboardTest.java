/*
 * Drives the app from a first run through the splash, the terms and the language list to the
 * dashboard, then checks what its tiles, More menus, screen mirror page, exit, rate and Wi-Fi
 * dialogs do. One mock server, started once for the class, answers the config fetch. Each test
 * builds its own AppDriver, and the helpers clear its output and search it for intents sent to
 * other apps.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lg.remote.controls.activities.DashboardActivity;
import com.lg.remote.controls.activities.LangListScreenActivity;
import com.lg.remote.controls.activities.MainActivity;
import com.lg.remote.controls.activities.ScreenMirrorActivity;
import com.lg.remote.controls.nativeTemplate.TemplateView;
import com.lg.remote.controls.utils.AdManager;
import com.lg.remote.controls.utils.AppState;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 13-16: dashboard, More menus, screen mirror, exit, rate and Wi-Fi dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static final MockWebServer server = new MockWebServer();
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lg.remote.controls";
    private final StringBuilder out = new StringBuilder();
    private AppDriver d;

    @BeforeClass
    public static void serve() throws Exception {
        // Every request gets the same config body, whose privacy URL points back at this server
        // and which names one banner, one interstitial and one native unit.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"appPrivacyUrl\":\"" + server.url("/privacy.html") + "\","
                        + "\"adBanner\":[{\"adId\":\"banner-1\"}],\"adInterstitial\":[{\"adId\":\"inter-1\"}],"
                        + "\"adNative\":[{\"adId\":\"native-1\"}],\"versionCheck\":false}");
            }
        });
        server.start();
        // This is set before any test starts the app, so the splash fetches its config from this
        // server.
        System.setProperty("config.url", server.url("/config.json").toString());
    }

    @After
    public void reset() {
        // Statics survive between tests of the class in one JVM; without this, a later test would
        // start with the earlier one's counter, dialog and config.
        AppDriver.resetStatics();
    }

    /** First run from the splash: terms, to the language list. */
    private void languageList() {
        d = new AppDriver(out);
        // The loop runs up to 100 steps of 100 ms; shows turns the driver's not-found exception
        // into false, so the loop ends as soon as the terms checkbox appears.
        for (int i = 0; i < 100 && !shows("accept_term"); i++) {
            d.settle(100); // the splash waits for the config fetch, which takes real time
        }
        d.tap("accept_term", 0);
        d.tap("btnGetStarted", 0);
        d.settle(5000);
    }

    /** First run from the splash: terms, then English, to the dashboard. */
    private void dashboard() {
        languageList();
        d.tap("itemViews", 0);
        d.settle(2000);
        assertTrue(d.activity() instanceof DashboardActivity);
    }

    /** Taps a tile and lets the interstitial gate pass. */
    private void tile(int i) {
        // Cleared first, so that outside only sees what this tap opened.
        out.setLength(0);
        d.tap("title_for_dash", i);
        d.settle(1500);
    }

    /** Opens the More menu with opener, taps item (privacy, rate, share, language); it closes. */
    private void menu(String opener, int item) {
        d.tap(opener, 0);
        d.settle(1500);
        // Cleared after the menu opens, so the checks see only what the picked item did; the
        // assertion then checks that the pick closed the popup.
        out.setLength(0);
        d.tap("text_popup_item", item);
        assertFalse(d.topWindow() instanceof PopupWindow);
    }

    private boolean shows(String id) {
        try {
            return d.find(id, 0) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private boolean outside(String what) {
        // The driver prints this prefix for each activity started in another package.
        return out.toString().contains("[opened outside the app] " + what);
    }

    private int gridSize() {
        return ((RecyclerView) d.find("menuRecycler", 0)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardTilesDoTheirJobs() throws Exception {
        dashboard();
        // Six items online: index 3 is the native ad row, so the title_for_dash views count past
        // it and index 4 is the fifth item.
        assertEquals(6, gridSize());
        assertTrue(((RecyclerView) d.find("menuRecycler", 0)).getChildAt(3) instanceof TemplateView);
        assertEquals("Rate Us", ((TextView) d.find("title_for_dash", 4)).getText().toString());
        assertEquals("Not connected", ((TextView) d.find("txtDeviceName", 0)).getText().toString());
        assertEquals("Connect", ((TextView) d.find("txtConnect", 0)).getText().toString());
        tile(3);
        // Tile 3 shares: the chooser wraps a SEND intent whose text, with newlines turned into
        // spaces by the driver, ends with the store link.
        assertTrue(outside("android.intent.action.CHOOSER -> android.intent.action.SEND text=Let me recommend you this application  " + STORE));
        tile(4);
        assertTrue(shows("rb_stars"));
        d.tap("bt_no", 0);
        for (int i = 0; i < 2; i++) {
            tile(i); // Remote, Applications: no TV, so the device list
            assertTrue(shows("device_list"));
            d.tap("txt_back", 0);
        }
        tile(2);
        assertTrue(d.activity() instanceof ScreenMirrorActivity);
        // The first back leaves the mirror page; the second, on the dashboard, opens the exit
        // dialog, and No there keeps the app open.
        d.back();
        d.settle(1500);
        d.back();
        assertTrue(shows("dialog_text_yes"));
        d.tap("dialog_text_no", 0);
        // Offline, a new dashboard (after a language pick) has the tiles only.
        d.offline();
        // Item 3 is the language entry; picking the first language builds a new dashboard while
        // the phone is offline.
        menu("txtMore", 3);
        d.tap("itemViews", 0);
        d.settle(2000);
        assertEquals(5, gridSize());
    }

    @Test
    public void moreMenuOnDashboardAndRemote() throws Exception {
        dashboard();
        // txtMore opens the dashboard's menu and menu_button the remote's; each pass ends on the
        // remote, so the second pass opens the menu there.
        for (String opener : new String[] {"txtMore", "menu_button"}) {
            // Item 0 opens the privacy URL from the config, item 2 shares the store link, item 1
            // opens the rate dialog and item 3 the language list.
            menu(opener, 0);
            assertTrue(outside("android.intent.action.VIEW " + server.url("/privacy.html")));
            menu(opener, 2);
            assertTrue(outside("android.intent.action.CHOOSER -> android.intent.action.SEND") && out.toString().contains(STORE));
            menu(opener, 1);
            assertTrue(shows("rb_stars"));
            d.tap("bt_no", 0);
            menu(opener, 3);
            assertTrue(d.activity() instanceof LangListScreenActivity);
            d.tap("itemViews", 0);
            d.settle(2000);
            tile(0);
            // Skip on the page that tile 0 opens leads to the remote screen.
            d.tap("txtSkip", 0);
            d.settle(1000);
            assertTrue(d.activity() instanceof MainActivity);
        }
    }

    @Test
    public void screenMirror() throws Exception {
        dashboard();
        tile(2);
        out.setLength(0);
        d.tap("castSettingsButton", 0);
        assertTrue(outside("android.settings.CAST_SETTINGS"));
        // With activity checking on, Robolectric throws when no activity resolves the intent, so
        // the second tap takes the app's failure path and shows its toast.
        shadowOf(d.app).checkActivities(true);
        d.tap("castSettingsButton", 0);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        shadowOf(d.app).checkActivities(false);
        AppState.INSTANCE.setAdCounter(AdManager.Companion.getInterstitialInterval()); // the gate's turn to show an ad
        // Cleared so that the log check below sees only what the back tap caused.
        ShadowLog.clear();
        d.tap("mirrorBackButton", 0);
        d.settle(2000);
        assertTrue(ShadowLog.getLogsForTag("MobileAds").stream().anyMatch(l -> l.msg.equals("show interstitial")));
        assertTrue(d.activity() instanceof DashboardActivity);
    }

    @Test
    public void exitDialog() throws Exception {
        dashboard();
        Activity dash = d.activity();
        d.back();
        // The exit dialog carries a banner from the config's banner unit.
        assertTrue(((FrameLayout) d.find("adContentView", 0)).getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("MobileAds").stream().anyMatch(l -> l.msg.equals("load banner-1")));
        // The native ad that the dashboard loaded on resume.
        assertTrue(((TemplateView) d.find("my_template", 0)).getChildCount() > 0);
        d.tap("dialog_text_no", 0);
        // No closes the dialog and leaves the dashboard as the top window.
        assertSame(dash, d.topWindow());
        d.back();
        // The rate button on the exit dialog opens the rate dialog above it; after No there, the
        // exit dialog is still up for Yes.
        d.tap("btn_rate_layout", 0);
        assertTrue(shows("rb_stars"));
        d.tap("bt_no", 0);
        d.tap("dialog_text_yes", 0);
        assertTrue(dash.isFinishing());
        assertTrue(out.toString().endsWith("== (app closed)\n"));
        // Next start: the splash opens the dashboard and stays below it; Yes ends it too.
        AppDriver.resetStatics();
        d = new AppDriver(out);
        d.settle(5000);
        assertTrue(d.activity() instanceof DashboardActivity);
        d.back();
        d.tap("dialog_text_yes", 0);
        // Null means the driver's stack is empty, so the splash below went too.
        assertNull(d.activity());
    }

    @Test
    public void languageListExitDialogShowsItsNativeAd() throws Exception {
        languageList();
        d.back();
        // The exit dialog on the language list holds a filled native ad view.
        assertTrue(((TemplateView) d.find("my_template", 0)).getChildCount() > 0);
    }

    @Test
    public void rateDialog() throws Exception {
        dashboard();
        tile(4);
        d.tap("bt_send", 0);
        // Sending with no stars set only shows this toast, and the dialog stays.
        assertEquals("Please select a 5 star rating", ShadowToast.getTextOfLatestToast());
        out.setLength(0);
        // A touch at the fifth star rates 5, which opens the store page and closes the dialog
        // without a press on send.
        d.rate("rb_stars", 5);
        assertTrue(outside("android.intent.action.VIEW " + STORE));
        assertFalse(shows("rb_stars"));
        tile(4);
        // No closes the dialog when no rating was given.
        d.tap("bt_no", 0);
        assertFalse(shows("rb_stars"));
    }

    @Test
    public void wifiDialogOnTheRemote() throws Exception {
        dashboard();
        tile(0);
        d.tap("txtSkip", 0);
        d.settle(1000);
        MainActivity remote = (MainActivity) d.activity();
        d.offline();
        // The write option is clicked on the view itself, with no settle, so each dialog it opens
        // is tapped right away.
        View send = remote.findViewById(R.id.writeOption);
        out.setLength(0);
        send.performClick();
        // Go to settings opens the Wi-Fi settings outside the app, and the dialog goes away.
        d.tap("dialog_text_go_to_settings", 0);
        assertTrue(outside("android.settings.WIFI_SETTINGS"));
        assertSame(remote, d.topWindow());
        send.performClick();
        d.tap("dialog_skip_text", 0);
        assertSame(remote, d.topWindow());
        send.performClick();
        // Close leads to a second dialog, whose No returns to the remote.
        d.tap("txt_close", 0);
        d.tap("dialog_text_no", 0);
        assertSame(remote, d.topWindow());
        // As the unlock prompt (a remote tap offline), skip brings it back.
        d.tap("samsung_power", 0);
        d.tap("samsung_power", 0);
        d.settle(3000);
        d.tap("dialog_skip_text", 0);
        d.settle(600);
        // After 600 ms the skip prompt is showing again.
        assertTrue(shows("dialog_skip_text"));
    }
}
