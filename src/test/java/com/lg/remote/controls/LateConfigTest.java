/*
 * Checks that native ads still load when the remote config reaches the app only after a screen has
 * already asked for its ad. One mock server serves the whole class. Its dispatcher holds every
 * /app request on a latch until the test releases it, and answers every other path with a 500, so
 * the application's early fetch answers late and later fetches fail. The test walks the terms
 * screen to the language list and releases the latch. It then polls until a config is stored and
 * checks that the dashboard shows its native ad.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertTrue;

import com.lg.remote.controls.activities.DashboardActivity;
import com.lg.remote.controls.activities.LangListScreenActivity;
import com.lg.remote.controls.app.MyApplication;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Job 17: ads follow a config that arrives after the ads were first asked for. */
@RunWith(RobolectricTestRunner.class)
public class LateConfigTest {
    private static final MockWebServer server = new MockWebServer();
    /**
     * Counted down once the language list is up; until then each /app request blocks the server
     * thread for at most 20 seconds.
     */
    private static final CountDownLatch adsAsked = new CountDownLatch(1);

    // Set before the application starts: MyApplication's own fetch answers late, the splash's fail.
    @BeforeClass
    public static void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Any path outside /app, such as the /splash URL the test sets later, gets a 500,
                // so only the early /app fetch can deliver the config.
                if (!request.getPath().startsWith("/app")) return new MockResponse().setResponseCode(500);
                adsAsked.await(20, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"adNative\":[{\"adId\":\"native-1\"}],\"versionCheck\":false}");
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/app/config.json").toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void nativeAdLoadsOnceTheConfigArrives() {
        // Fetches made from here on ask a /splash path, which the dispatcher always fails.
        System.setProperty("config.url", server.url("/splash/config.json").toString());
        AppDriver driver = new AppDriver(null);
        driver.settle(2000);
        driver.tap("accept_term", 0);
        driver.tap("btnGetStarted", 0);
        driver.settle(3000);
        assertTrue(driver.activity() instanceof LangListScreenActivity); // its native ad was asked for, without a config
        adsAsked.countDown();
        // Polls in 100 ms steps, at most 100 times (about 10 s), until restoreConfig returns a
        // stored config.
        for (int i = 0; i < 100 && MyApplication.restoreConfig() == null; i++) driver.settle(100);
        driver.tap("itemViews", 0);
        driver.settle(3000);
        assertTrue(driver.activity() instanceof DashboardActivity);
        driver.find("myTemplate", 0); // the dashboard's own native ad
    }
}
