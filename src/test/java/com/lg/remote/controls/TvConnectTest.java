/*
 * Exercises TV discovery, connecting, pairing and the app grid by walking from the splash to the
 * dashboard and reading back the commands logged under the StandInTv tag. Each test calls start
 * first. It serves a config with only versionCheck false, marks terms and language as done, and
 * sets castsdk.tvs to the TVs that discovery will report. connect and tapParent tap rows and tiles
 * that have no id of their own by clicking a parent view. The After method shuts the per-test
 * server and resets AppDriver's statics; AppState.connectedDevice and AppState.appList are read as
 * statics between steps.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.discovery.DiscoveryManager;
import com.lg.remote.controls.activities.ChannelActivity;
import com.lg.remote.controls.activities.DashboardActivity;
import com.lg.remote.controls.activities.MainActivity;
import com.lg.remote.controls.utils.AppState;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7, 8 and 12: finding TVs, connecting and pairing, the TV's app grid. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TvConnectTest {
    /**
     * Entries are separated by ";", each name@address:type, and PIN_CODE is followed by its PIN.
     * The bracket lists apps as id=name#colour. Living Room needs PIN 1234 and offers four apps.
     * Bedroom uses FIRST_SCREEN, which shows an OK/Cancel dialog instead of a PIN field.
     */
    private static final String TVS = "Living Room@127.0.0.1:PIN_CODE:1234[youtube=YouTube#FF0000,"
            + "netflix=Netflix#E50914,amazon=amazon Video#00A8E1,tv=Live TV#FFFFFF];Bedroom@127.0.0.2:FIRST_SCREEN";
    private final MockWebServer server = new MockWebServer();
    private AppDriver d;

    @After
    public void stop() throws IOException {
        server.shutdown();
        AppDriver.resetStatics();
    }

    /** From the splash (terms and language done, no ad ids) to the dashboard, with these TVs. */
    private void start(String tvs) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"versionCheck\":false}");
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/config.json").toString());
        System.setProperty("castsdk.tvs", tvs);
        RuntimeEnvironment.getApplication().getSharedPreferences("LgRemote", 0).edit()
                .putBoolean("KEY_FOR_ACCEPT_TERMS", true).putBoolean("key_language_selected", true).commit();
        d = new AppDriver(null);
        d.settle(3000);
        // With terms and language already set, the splash must land on the dashboard.
        assertTrue(d.activity() instanceof DashboardActivity);
    }

    private String text(String id, int index) {
        return ((TextView) d.find(id, index)).getText().toString();
    }

    /** Rows and tiles have no id of their own: taps the parent of their index-th child with that id. */
    private void tapParent(String childId, int index) {
        ((View) d.find(childId, index).getParent()).performClick();
        // A short settle lets the click's result draw before the next find.
        d.settle(100);
    }

    /** Connect, tap the row-th TV, and type the PIN when one is given. */
    private void connect(int row, String pin) {
        d.tap("txtConnect", 0);
        d.settle(500);
        tapParent("device_image", row);
        if (pin != null) {
            d.type("edt_passcode", pin);
            d.tap("btn_ok", 0);
            d.settle(500);
        }
    }

    private static List<String> tvLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInTv")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void connectListsFoundTvsReloadBackAndSkip() throws IOException {
        start("Living Room@127.0.0.1:PIN_CODE:1234;Bedroom@127.0.0.2:NONE");
        d.tap("txtConnect", 0);
        d.settle(500);
        assertEquals("Living Room", text("device_name", 0));
        // device_type shows the TV's address.
        assertEquals("127.0.0.1", text("device_type", 0));
        // A TV that answers after the list is drawn shows without Reload, once.
        System.setProperty("castsdk.tvs", "Den@127.0.0.3:NONE");
        // Restarting discovery after changing the property adds Den as a third row without
        // pressing Reload.
        DiscoveryManager.getInstance().start();
        d.settle(100);
        assertEquals("Den", text("device_name", 2));
        RecyclerView list = (RecyclerView) d.find("device_list", 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // A TV that leaves the network leaves the list.
        DashboardActivity dashboard = (DashboardActivity) d.activity();
        // Removes the first connected device, Living Room, through the listener as if the TV had
        // left; Bedroom moves up to row 0.
        dashboard.getDiscoveryListener().onDeviceRemoved(DiscoveryManager.getInstance(), dashboard.getConnectedDevices().get(0));
        d.settle(100);
        assertEquals("Bedroom", text("device_name", 0));
        d.tap("txt_reload", 0);
        d.find("progress_horizontal", 0);
        // 8.1 s covers the reload's search, after which the progress bar is hidden and Den is at
        // row 1 again.
        d.settle(8100);
        assertEquals(View.GONE, d.root().findViewById(R.id.progress_horizontal).getVisibility());
        assertEquals("Den", text("device_name", 1));
        d.tap("txt_back", 0);
        // txt_back closes the list dialog, leaving the dashboard as the top window.
        assertTrue(d.topWindow() instanceof DashboardActivity);
        d.tap("txtConnect", 0);
        d.tap("txtSkip", 0);
        assertTrue(d.activity() instanceof MainActivity);
    }

    @Test
    public void noTvShowsTheEmptyTextAndSkipFromApplicationsOpensAnEmptyGrid() throws IOException {
        start("");
        // With an empty TV list, the second dashboard tile opens the search; the empty text stays
        // hidden until the search ends, after about 8 s.
        tapParent("image_for_dash", 1);
        assertEquals(View.GONE, d.root().findViewById(R.id.txtNoDataFound).getVisibility());
        d.settle(8100);
        d.find("txtNoDataFound", 0);
        d.tap("txtSkip", 0);
        assertTrue(d.activity() instanceof ChannelActivity);
        d.find("emptyLayout", 0);
        // With no TV connected the grid is hidden and only the empty layout shows.
        assertEquals(View.GONE, d.activity().findViewById(R.id.appsGrid).getVisibility());
    }

    @Test
    public void pinTvConnectsOnlyWithItsPinThenShowsNameFetchesAppsAndOpensTheRemote() throws IOException {
        start(TVS);
        // A wrong PIN is rejected: the dashboard stays on top and no device is stored.
        connect(0, "9999");
        assertTrue(d.topWindow() instanceof DashboardActivity);
        assertEquals("Not connected", text("txtDeviceName", 0));
        assertNull(AppState.connectedDevice);
        // Surrounding spaces are dropped: " 1234 " reaches the TV as PAIRING_KEY 1234 and is
        // accepted.
        connect(0, " 1234 ");
        assertTrue(d.activity() instanceof MainActivity);
        // A successful pairing fetches the four apps listed in TVS.
        assertEquals(4, AppState.appList.size());
        d.back();
        assertEquals("Living Room", text("txtDeviceName", 0));
        assertEquals("Connected", text("txtConnect", 0));
        // Each attempt sends CONNECT and then the key, and only the accepted one is followed by
        // GET_APP_LIST.
        assertEquals(Arrays.asList("Living Room: CONNECT", "Living Room: PAIRING_KEY 9999 rejected",
                "Living Room: CONNECT", "Living Room: PAIRING_KEY 1234 accepted", "Living Room: GET_APP_LIST"), tvLog());
    }

    @Test
    public void firstScreenConfirmCancelDisconnectsAndADroppedTvOffersANewSearch() throws IOException {
        start(TVS);
        // Cancel before the TV accepts: it is disconnected and the remote does not open.
        connect(1, null);
        d.tap("btn_cancel", 0);
        d.settle(2100);
        assertTrue(d.topWindow() instanceof DashboardActivity);
        assertEquals("Bedroom: DISCONNECT", tvLog().get(tvLog().size() - 1));
        connect(1, null);
        // A FIRST_SCREEN TV shows no passcode field.
        assertNull(d.root().findViewById(R.id.edt_passcode));
        d.tap("btn_ok", 0);
        d.settle(2000);
        assertTrue(d.activity() instanceof MainActivity);
        d.back();
        assertEquals("Bedroom", text("txtDeviceName", 0));
        // Cancel on a TV that is already connected disconnects it: the device stays stored but
        // reports not connected.
        connect(1, null);
        d.tap("btn_cancel", 0);
        d.settle(2100);
        assertTrue(d.activity() instanceof DashboardActivity);
        assertEquals("Not connected", text("txtDeviceName", 0));
        assertFalse(AppState.connectedDevice.isConnected());
        assertEquals("Bedroom: DISCONNECT", tvLog().get(tvLog().size() - 1));
        // With the TV dropped, the first dashboard tile offers btnSearchDevice, whose list has
        // Skip.
        tapParent("image_for_dash", 0);
        d.tap("btnSearchDevice", 0);
        d.settle(500);
        assertEquals("Living Room", text("device_name", 0));
        d.find("txtSkip", 0);
        // A new dashboard (after a language pick) offers the new search too.
        d.tap("txt_back", 0);
        d.tap("txtMore", 0);
        // The fourth popup item leads to the language list, whose first row opens a new dashboard.
        d.tap("text_popup_item", 3);
        d.tap("itemViews", 0);
        d.settle(2000);
        tapParent("image_for_dash", 0);
        d.find("btnSearchDevice", 0);
    }

    @Test
    public void appGridListsTheTvsAppsByNameAndLaunchesOne() throws IOException {
        start(TVS);
        connect(0, "1234");
        d.back();
        tapParent("image_for_dash", 1);
        assertTrue(d.activity() instanceof ChannelActivity);
        // Apps are ordered by name with capitals first, so "amazon Video" comes last; each name is
        // shown after a leading space.
        assertEquals(Arrays.asList(" Live TV", " Netflix", " YouTube", " amazon Video"), Arrays.asList(
                text("appName", 0), text("appName", 1), text("appName", 2), text("appName", 3)));
        assertEquals(Color.RED, ((ColorDrawable) d.find("appName", 2).getBackground()).getColor());
        // YouTube's #FF0000 comes out as Color.RED, while Live TV's #FFFFFF is shown as
        // colorPrimary.
        assertEquals(d.app.getColor(R.color.colorPrimary), ((ColorDrawable) d.find("appName", 0).getBackground()).getColor());
        d.tap("itemView", 2);
        assertTrue(d.topWindow() instanceof Dialog);
        // Launching shows a dialog and sends LAUNCH youtube; 1.6 s later the dialog is gone.
        assertEquals("Living Room: LAUNCH youtube", tvLog().get(tvLog().size() - 1));
        d.settle(1600);
        assertTrue(d.topWindow() instanceof ChannelActivity);
        // The TV drops: a tap offers to connect, and that search has no Skip.
        AppState.connectedDevice.disconnect();
        d.settle(100);
        d.tap("itemView", 0);
        d.tap("btnSearchDevice", 0);
        d.settle(500);
        assertEquals("Living Room", text("device_name", 0));
        // A search opened from the grid hides Skip.
        assertEquals(View.GONE, d.root().findViewById(R.id.txtSkip).getVisibility());
    }
}
