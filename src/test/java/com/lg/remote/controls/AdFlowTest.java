package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.lg.remote.controls.activities.DashboardActivity;
import com.lg.remote.controls.activities.MainActivity;
import com.lg.remote.controls.app.MyApplication;
import com.lg.remote.controls.utils.AppPreferences;
import com.lg.remote.controls.utils.AppState;

import config.AppConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowLog;

/** Job 17 on a later start (config stored, terms accepted, language chosen). */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Only one response is queued, and its ad ids match the stored config below.
        server.enqueue(new MockResponse().setBody("{\"adInterstitial\":[{\"adId\":\"inter-1\"},{\"adId\":\"inter-2\"}],"
                + "\"adNative\":[{\"adId\":\"native-1\"}],\"adReward\":[{\"adId\":\"reward-1\"}],\"adAppOpen\":[{\"adId\":\"open-1\"}]}"));
        server.start();
        System.setProperty("config.url", server.url("/config.json").toString());
        System.setProperty("castsdk.tvs", "Den@127.0.0.5:NONE");
        // A stored config, accepted terms and a chosen language make this a later start. The
        // splash then skips the terms and language screens.
        AppConfig stored = new AppConfig();
        stored.setInterstitialAdId("inter-1");
        stored.setInterstitialAdId2("inter-2");
        stored.setNativeAdId("native-1");
        stored.setRewardAdId("reward-1");
        stored.setAppOpenAdId("open-1");
        AppPreferences store = ((MyApplication) RuntimeEnvironment.getApplication()).getSessionStore();
        store.setRemoteConfig(new Gson().toJson(stored));
        store.setTermsAccepted(true);
        store.setLanguageSelected(true);
    }

    @After
    public void tearDown() throws Exception {
        // failLoads is static. It is reset here too, so that a test failing before failLoads is
        // set back to false does not leave ad loads failing for the next test.
        MobileAds.failLoads = false;
        server.shutdown();
    }

    private static String ads() {
        // Each message is followed by ";", so a single string keeps the order of the calls. The
        // startsWith check below relies on that order.
        return ShadowLog.getLogsForTag("MobileAds").stream().map(l -> l.msg).reduce("", (a, b) -> a + b + ";");
    }

    @Test
    public void adsOnStartCounterForcedRetryNativeRewardedAndReturn() {
        StringBuilder out = new StringBuilder();
        AppDriver driver = new AppDriver(out);
        driver.settle(6000);
        // App-open ad on start, then the dashboard with its native ad in the template view.
        assertTrue(ads(), ads().contains("show app open"));
        assertTrue(driver.activity() instanceof DashboardActivity);
        driver.find("myTemplate", 0);

        // The counter (from 1) counts up to its maximum; the next request shows the ad and resets it.
        for (int i = 0; i < 5; i++) {
            assertFalse(ads(), ads().contains("show interstitial"));
            driver.tap("txtMore", 0);
            driver.settle(2000);
            driver.back();
        }
        assertTrue(ads(), ads().contains("show interstitial"));
        assertEquals(0, AppState.INSTANCE.getAdCounter());

        // Forced: loading dialog, the cached ad, then the caller goes on (device list). Its reload
        // fails: one retry on the primary unit, then the secondary.
        MobileAds.failLoads = true;
        // Clearing the log and the output makes the next checks see only what this tap causes.
        ShadowLog.clear();
        out.setLength(0);
        driver.tap("txtConnect", 0);
        assertTrue(out.toString(), out.toString().contains("Loading ad..."));
        driver.settle(3000);
        // Order matters here: the cached ad shows first, then the failed reload of inter-1, its
        // one retry on inter-1, and then inter-2.
        assertTrue(ads(), ads().startsWith("show interstitial;load inter-1;load inter-1;load inter-2;"));
        MobileAds.failLoads = false;

        // The remote screen caches a rewarded ad.
        driver.settle(3000);
        driver.tap("device_name", 0);
        driver.settle(3000);
        assertTrue(out.toString(), driver.activity() instanceof MainActivity);
        assertNotNull(AppState.rewardedAd);

        // Back from the background: the app-open ad shows. (The first return only loads it: the
        // managers built before a config was stored, or before reading theirs, had nothing loaded.)
        ShadowLog.clear();
        ActivityReflector lifecycle = reflector(ActivityReflector.class, driver.activity());
        for (int i = 0; i < 2; i++) {
            lifecycle.performPause();
            // Pause, stop, restart and resume run without finishing the activity, as a trip to the
            // background would.
            lifecycle.performStop(false, "stop()");
            driver.settle(1000);
            lifecycle.performRestart(true);
            lifecycle.performResume(false, "resume()");
            driver.settle(2000);
        }
        assertTrue(ads(), ads().contains("show app open"));
    }
}
