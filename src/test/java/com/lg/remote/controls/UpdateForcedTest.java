/*
 * Serves one fixed config from a local MockWebServer, published as the config.url system property
 * before any test runs, then drives the app with AppDriver through the terms and Get Started
 * screens to the update dialog. AppDriver records what happens into a StringBuilder, which the
 * test searches for the intent that Update sends.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a forced update (no message) shows the dialog without Later whatever the version; Update opens the download URL. */
@RunWith(RobolectricTestRunner.class)
public class UpdateForcedTest {
    private static final MockWebServer server = new MockWebServer();

    // Set before the application starts: the dialog's buttons follow MyApplication's config.
    @BeforeClass
    public static void serve() throws Exception {
        // Every request gets this body whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // No message: the layout's own text stays.
                return new MockResponse().setBody("{\"versionCheck\":false,\"versionForceUpdate\":true,\"versionDownloadUrl\":\"http://127.0.0.1/app.apk\"}");
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/config.json").toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void forcedUpdateHidesLaterAndUpdateOpensDownload() {
        StringBuilder out = new StringBuilder();
        AppDriver driver = new AppDriver(out);
        driver.settle(2000);
        driver.tap("accept_term", 0);
        driver.tap("btnGetStarted", 0);
        driver.settle(1000);
        // Later is reached through the Update button's root view, so both buttons must share one
        // view tree; only GONE passes, not INVISIBLE.
        assertEquals(View.GONE, driver.find("btn_update_app", 0).getRootView().findViewById(R.id.btn_later_app).getVisibility());
        driver.tap("btn_update_app", 0);
        // The recorded output is the failure message, and the expected URL is the served
        // versionDownloadUrl.
        assertTrue(out.toString(), out.toString().contains("[opened outside the app] android.intent.action.VIEW http://127.0.0.1/app.apk"));
    }
}
