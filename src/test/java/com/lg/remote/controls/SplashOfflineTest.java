package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.lg.remote.controls.app.MyApplication;
import com.lg.remote.controls.utils.AppPreferences;

import config.AppConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 error path: one retry, then the stored config, or the terms dialog without one (job 2's Exit). */
@RunWith(RobolectricTestRunner.class)
public class SplashOfflineTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serveErrors() throws Exception {
        // Exactly two failures are queued, one for the first fetch and one for its retry.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        // No "cdn." in the host: the retry asks the same URL again.
        System.setProperty("config.url", server.url("/api.php?id=78").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppDriver.resetStatics();
    }

    @Test
    public void serverDownUsesStoredConfig() {
        AppConfig stored = new AppConfig();
        stored.setVersionCheck(true);
        stored.setVersionCode(10);
        stored.setVersionName("2.0");
        AppPreferences store = ((MyApplication) RuntimeEnvironment.getApplication()).getSessionStore();
        // Stored as Gson JSON, like the app's own store. versionCheck true with code 10 is what
        // brings up the update dialog.
        store.setRemoteConfig(new Gson().toJson(stored));
        store.setTermsAccepted(true);
        AppDriver driver = new AppDriver(null);
        driver.settle(4000);
        // Exactly two requests in 4 s: one fetch and one retry, no more.
        assertEquals(2, server.getRequestCount());
        // The stored config asks for the update, once: the fallback waits for the retry's answer.
        driver.find("btn_update_app", 0);
        // The update dialog shows only once, even though the fallback and the retry both end.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void serverDownWithoutStoredConfigShowsTermsAndExitLeaves() {
        AppDriver driver = new AppDriver(null);
        driver.settle(2000);
        assertEquals(2, server.getRequestCount());
        driver.tap("txtExit", 0);
        // Exit finishes the splash, so no activity is left.
        assertNull(driver.activity());
    }
}
