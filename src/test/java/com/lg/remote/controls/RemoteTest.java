/*
 * Drives the remote screen through AppDriver against a mock config server and one TV, Den, given
 * by the castsdk.tvs property, then checks what each tap sends. Commands are read back from log
 * entries under the StandInTv tag, and shown interstitials from MobileAds entries. Tests compare
 * only what was logged after a start index they record first. Each test calls openRemote first: it
 * starts the per-test server, seeds the terms, language and first-tap preferences, and walks from
 * the splash through Connect to MainActivity. The After method shuts the server and resets
 * AppDriver's statics so the next test starts fresh.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lg.remote.controls.activities.MainActivity;
import com.lg.remote.controls.service.FreeAccessServices;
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
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 9-11: the remote's buttons, text to the TV, the tap gate and free access. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemoteTest {
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;
    private AppDriver d;

    @After
    public void stop() throws IOException {
        server.shutdown();
        AppDriver.resetStatics();
    }

    /** From the splash (terms and language done) to the remote: Connect, then the TV "Den" or Skip. */
    private void openRemote(boolean firstTapDone, boolean connect) throws IOException {
        // Every request gets the same config with one interstitial id and one reward id, so the ad
        // paths below have ids to use.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"adInterstitial\":[{\"adId\":\"inter-1\"}],"
                        + "\"adReward\":[{\"adId\":\"reward-1\"}],\"versionCheck\":false}");
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/config.json").toString());
        System.setProperty("castsdk.tvs", "Den@127.0.0.9:NONE");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LgRemote", 0);
        // KEY_TV_FIRST_INSTALLED false makes the first remote tap go through the ad, as
        // firstTapAfterInstallGoesThroughTheAd checks.
        prefs.edit().putBoolean("KEY_FOR_ACCEPT_TERMS", true).putBoolean("key_language_selected", true)
                .putBoolean("KEY_TV_FIRST_INSTALLED", firstTapDone).commit();
        d = new AppDriver(null);
        d.settle(3000);
        d.tap("txtConnect", 0);
        d.settle(3000);
        // The TV row has no id of its own, so the click goes to the parent of its device_image
        // view.
        if (connect) ((View) d.find("device_image", 0).getParent()).performClick();
        else d.tap("txtSkip", 0);
        d.settle(2000);
        assertTrue(d.activity() instanceof MainActivity);
    }

    /** Taps a remote button and lets 1.5 s pass (the ad dialogs); true when the phone vibrated (50 ms). */
    private boolean press(String id) {
        d.find(id, 0).performClick();
        boolean vibrated = false;
        // Samples the vibrator every 10 ms of idle main-looper time across 1.5 s, because a 50 ms
        // vibration would be over before a single check made after the wait.
        for (int ms = 0; ms < 1500; ms += 10) {
            vibrated |= shadowOf(d.app.getSystemService(Vibrator.class)).isVibrating();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        d.settle(0);
        return vibrated;
    }

    /** The commands that reached the TV, without the TV's name. */
    private static List<String> tv() {
        List<String> lines = new ArrayList<>();
        // Strips the "Den: " prefix so expected lists hold bare commands such as KEY UP.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInTv")) lines.add(item.msg.replace("Den: ", ""));
        return lines;
    }

    private static int adsShown() {
        int shown = 0;
        // Counts only "show interstitial" entries; any other MobileAds message is ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobileAds")) if (item.msg.equals("show interstitial")) shown++;
        return shown;
    }

    @Test
    public void everyButtonSendsItsCommand() throws IOException {
        openRemote(true, true);
        // Each entry is id=command. An empty id adds a command expected from the previous tap
        // without tapping again: samsung_3d logs GET_3D false and then SET_3D true, and the next
        // tap logs GET_3D true and SET_3D false. Power toggles OFF, ON, OFF. Volume and channel
        // carry the TV's running level, 11 after one up and 10 after one down.
        String[] taps = ("samsung_smart=KEY HOME,samsung_power=POWER_OFF,samsung_power=POWER_ON,samsung_power=POWER_OFF,samsung_arrowUp=KEY UP,"
                + "samsung_arrowDown=KEY DOWN,samsung_arrowLeft=KEY LEFT,samsung_arrowRight=KEY RIGHT,samsung_arrowOk=KEY OK,"
                + "samsung_back=KEY BACK,samsung_info=KEY INFO,samsung_exit=KEY EXIT,samsung_rButton=KEY RED,"
                + "samsung_gButton=KEY GREEN,samsung_yButton=KEY YELLOW,samsung_bButton=KEY BLUE,samsung_record=KEY RECORD,"
                + "samsung_stop=KEY STOP,samsung_pause=KEY PAUSE,samsung_play=KEY PLAY,samsung_reward=KEY REWIND,"
                + "samsung_forward=KEY FAST_FORWARD,samsung_volumePlus=VOLUME_UP 11,samsung_volumeMoins=VOLUME_DOWN 10,"
                + "samsung_volumeMute=MUTE true,samsung_chainePlus=CHANNEL_UP 2,samsung_chaineMoins=CHANNEL_DOWN 1,"
                + "samsung_3d=GET_3D false,=SET_3D true,samsung_3d=GET_3D true,=SET_3D false").split(",");
        List<String> expected = new ArrayList<>();
        int from = tv().size();
        for (String tap : taps) {
            String[] idAndCommand = tap.split("=");
            // The id is the assertion message, so a button that did not vibrate is named in the
            // failure.
            if (!idAndCommand[0].isEmpty()) assertTrue(idAndCommand[0], press(idAndCommand[0]));
            expected.add(idAndCommand[1]);
        }
        for (int digit = 0; digit <= 9; digit++) {
            assertTrue(press("samsung_pad" + digit));
            expected.add("KEY NUM_" + digit);
        }
        // Only commands logged since from are compared, so entries from connecting are left out.
        assertEquals(expected, tv().subList(from, tv().size()));
    }

    @Test
    public void textRowSendsTextEnterAndDelete() throws IOException {
        openRemote(true, true);
        press("samsung_source");
        assertEquals(View.VISIBLE, d.find("inputLayout", 0).getVisibility());
        int from = tv().size();
        d.type("textInput", "Hello TV");
        d.tap("writeOption", 0);
        d.type("textInput", "");
        d.tap("writeOption", 0);
        assertEquals(Arrays.asList("TEXT Hello TV", "ENTER", "DELETE"), tv().subList(from, tv().size()));
        // A back key sent before the IME closes the text row.
        d.find("textInput", 0).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, d.activity().findViewById(R.id.inputLayout).getVisibility());
    }

    @Test
    public void twentiethTapGoesThroughTheAdAndGivesFreeAccess() throws Exception {
        openRemote(true, true);
        int from = tv().size();
        int ads = adsShown();
        // Taps 1 to 19 each send their command with no interstitial; the 20th must vibrate, show
        // one ad and still send.
        for (int tap = 1; tap <= 19; tap++) press("samsung_arrowUp");
        assertEquals(19, tv().size() - from);
        assertEquals(ads, adsShown());
        assertTrue(press("samsung_arrowUp"));
        assertEquals(ads + 1, adsShown());
        assertEquals(20, tv().size() - from);
        // KEY_REWARD_TIME holds the end time in ms; the 29 < left <= 30 minutes window allows for
        // the time the taps took.
        long left = prefs.getLong("KEY_REWARD_TIME", 0) - System.currentTimeMillis();
        assertTrue(left > 29 * 60_000L && left <= 30 * 60_000L);
        // The countdown's receiver stays registered once across a pause and resume.
        ActivityReflector lifecycle = reflector(ActivityReflector.class, d.activity());
        lifecycle.performPause();
        lifecycle.performStop(false, "stop()");
        lifecycle.performRestart(true);
        lifecycle.performResume(false, "resume()");
        // Exactly one receiver for ACTION_TIME_FREE_ACCESS; a second registration on resume would
        // make the count 2.
        assertEquals(1, shadowOf(d.app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(FreeAccessServices.ACTION_TIME_FREE_ACCESS)).count());
        Thread.sleep(1300); // FreeAccessServices ticks once a second on its timer
        d.settle(0);
        TextView hint = (TextView) d.find("tvRewardHint", 0);
        // The hint reads mm:ss with 29 or 30 minutes left; the text is the failure message.
        assertTrue(hint.getText().toString(), hint.getText().toString().matches("00:(29|30):\\d\\d"));
        // During free access 25 more taps show no ad: 19 + 1 + 25 = 45 commands, still one ad.
        for (int tap = 1; tap <= 25; tap++) press("samsung_arrowDown");
        assertEquals(ads + 1, adsShown());
        assertEquals(45, tv().size() - from);
        prefs.edit().putLong("KEY_REWARD_TIME", System.currentTimeMillis() - 1).commit(); // 30 min later
        Thread.sleep(1300);
        d.settle(0);
        assertEquals(d.app.getString(R.string.str_reward_ended_hint), hint.getText().toString());
        press("samsung_arrowDown");
        assertEquals(2, com.lg.remote.controls.utils.AppState.count);
    }

    @Test
    public void firstTapAfterInstallGoesThroughTheAd() throws IOException {
        openRemote(false, true);
        int from = tv().size();
        int ads = adsShown();
        assertTrue(press("samsung_arrowOk"));
        // The flag becomes true after that first tap, so later taps no longer take this path.
        assertTrue(prefs.getBoolean("KEY_TV_FIRST_INSTALLED", false));
        assertTrue(adsShown() > ads);
        assertEquals(Arrays.asList("KEY OK"), tv().subList(from, tv().size()));
        // With no interstitial cached, the tap goes on at once; the ad that loads then calls nobody back.
        prefs.edit().putBoolean("KEY_TV_FIRST_INSTALLED", false).commit();
        AppState.INSTANCE.setInterstitialAd(null);
        ads = adsShown();
        press("samsung_arrowOk");
        d.settle(2000);
        // One ad is shown after the tap and one more KEY OK is sent, so the tap is sent once, not
        // again from the ad's callback.
        assertEquals(ads + 1, adsShown());
        assertEquals(Arrays.asList("KEY OK", "KEY OK"), tv().subList(from, tv().size()));
    }

    @Test
    public void tapsWithoutTvOrNetworkOpenTheirDialogs() throws IOException {
        openRemote(true, false);
        // With no TV connected the tap opens a dialog, and btnOk closes it before the network is
        // cut.
        press("samsung_arrowUp");
        d.tap("btnOk", 0);
        d.offline();
        press("samsung_arrowUp");
        d.find("dialog_text_go_to_settings", 0);
        // No command reached the TV in either case.
        assertEquals(Arrays.asList(), tv());
    }
}
