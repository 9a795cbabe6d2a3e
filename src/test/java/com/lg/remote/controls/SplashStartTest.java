/*
 * Walks a first start of the app end to end against one class-wide mock server, then a second
 * start. The dispatcher holds back the very first request, the application's own config fetch,
 * until the splash has been created. It answers /ext paths with four ad names and every other path
 * with a full config whose externalPrimaryAPI points back at /ext. The single test checks the
 * stored and fetched configs, the update dialog on the splash, the terms gate, the language list
 * and the French dashboard. It then resets statics and serves versionCode 9, so the next start
 * goes straight to the dashboard.
 */
package com.lg.remote.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.remote.controls.activities.DashboardActivity;
import com.lg.remote.controls.activities.LangListScreenActivity;
import com.lg.remote.controls.activities.SplashActivity;
import com.lg.remote.controls.app.MyApplication;

import config.AppConfig;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 1-4: first start (config, terms, update dialog, language list), then the next start. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private static final MockWebServer server = new MockWebServer();
    /**
     * Read on every request, so changing it mid-test changes what the next start receives: 10
     * leads to the update dialog, 9 does not.
     */
    private static String versionCode = "10";
    /**
     * Counts requests across the class, so only the first one waits on splashUp.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final CountDownLatch splashUp = new CountDownLatch(1);

    // Set before the application starts, so MyApplication's own fetch asks this server too.
    @BeforeClass
    public static void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String u = server.url("/").toString();
                // Blocks the server thread up to 20 s; if the latch never opens, the response
                // still goes out after the timeout.
                if (requests.incrementAndGet() == 1) splashUp.await(20, TimeUnit.SECONDS); // MyApplication's fetch answers once the splash is up
                if (request.getPath().startsWith("/ext")) {
                    // Keys as served are banner, intrestial, native and openapp; the test reads
                    // them back as "b i n o".
                    return new MockResponse().setBody("{\"banner\":\"b\",\"intrestial\":\"i\",\"native\":\"n\",\"openapp\":\"o\"}");
                }
                // appPrivacyUrl is the string "null", which the stored config turns into an empty
                // privacy URL. The image and external API URLs point at this same server.
                return new MockResponse().setBody("{\"appPrivacyUrl\":\"null\",\"adBanner\":[{\"adId\":\"banner-1\"}],"
                        + "\"adInterstitial\":[{\"adId\":\"inter-1\"},{\"adId\":\"inter-2\"}],\"adAppOpen\":[{\"adId\":\"open-1\"}],"
                        + "\"versionCheck\":true,\"versionCode\":\"" + versionCode + "\",\"versionName\":\"1.10\","
                        + "\"versionDownloadUrl\":\"http://127.0.0.1/app.apk\",\"versionUpdateMsg\":\"Version 1.10 is out\",\"versionUpdateMsgImage\":[{\"downloadUrl\":\"" + u + "img.png\"}],"
                        + "\"externalPrimaryAPI\":\"" + u + "ext.json\"}");
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/cdn/config.json").toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstStartGoesThroughTermsUpdateAndLanguageThenNextStartOpensDashboard() {
        StringBuilder out = new StringBuilder();
        AppDriver driver = new AppDriver(out);
        // Releasing the latch lets the held first request answer, now that the splash exists.
        splashUp.countDown();
        // Polls up to 100 times, 100 ms each, for the update button to appear before settling
        // further.
        for (int i = 0; i < 100 && driver.root().findViewById(R.id.btn_update_app) == null; i++) driver.settle(100);
        driver.settle(3000);

        // Job 1: the splash stored its parse of the config as JSON; MyApplication fetched too,
        // with the follow-up request on the external API.
        AppConfig stored = MyApplication.restoreConfig();
        assertEquals("inter-1", stored.getInterstitialId());
        assertEquals("inter-2", stored.getInterstitialBackupId());
        assertEquals("banner-1", stored.getBannerAdUnitId());
        // Only one banner id was served, so the secondary id stays null.
        assertNull(stored.getAdBannerSecondaryId());
        assertEquals("", stored.getPrivacyUrl());
        assertEquals(10, stored.getVersionCode());
        assertEquals("1.10", stored.getVersionName());
        assertEquals(server.url("/img.png").toString(), stored.getUpdateMsgImageUrl());
        AppConfig fetched = MyApplication.companion.getAppConfig();
        // The fetched config carries the four names from the /ext answer, showing the follow-up
        // request was made.
        assertEquals("b i n o", fetched.getBanner() + " " + fetched.getInterstitial() + " " + fetched.getNative() + " " + fetched.getOpenApp());

        // Job 3, MyApplication's own check: it offers the update on the splash, with its image;
        // Update opens the download URL.
        Dialog offered = (Dialog) driver.topWindow();
        // The dialog's base context shows it was attached to the splash, not to a later screen.
        assertTrue(((ContextWrapper) offered.getContext()).getBaseContext() instanceof SplashActivity);
        driver.find("update_image", 0);
        driver.tap("btn_update_app", 0);
        // out is the failure message, so a failure shows everything printed so far.
        assertTrue(out.toString(), out.toString().contains("[opened outside the app] android.intent.action.VIEW http://127.0.0.1/app.apk"));

        // Job 2: Get Started does nothing but toast until the box is ticked.
        driver.tap("btnGetStarted", 0);
        // The toast text is checked word for word, so changing that string fails here.
        assertEquals("please accept our terms and conditions.", ShadowToast.getTextOfLatestToast());
        driver.tap("accept_term", 0);
        driver.tap("btnGetStarted", 0);
        assertTrue(((MyApplication) driver.app).getSessionStore().isTermsAccepted());
        driver.settle(3000);
        assertTrue(out.toString(), ShadowLog.getLogsForTag("MobileAds").toString().contains("show app open"));

        // Job 3: code 10 with "1.10" (above 1.8) shows the update dialog with the message; Later goes on.
        assertEquals("Version 1.10 is out", ((TextView) driver.find("txt_update_message", 0)).getText().toString());
        driver.tap("btn_later_app", 0);
        driver.settle(1000);

        // Job 4: seven languages, English ticked; French opens the dashboard in French.
        assertTrue(driver.activity() instanceof LangListScreenActivity);
        // Seven languages; only the first row, English, shows the tick icon, and tapping row 1
        // picks French.
        assertEquals(7, ((RecyclerView) driver.find("recyclerViewId", 0)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, driver.find("itemViews", 0).findViewById(R.id.ivTVIcon).getVisibility());
        assertEquals(View.GONE, driver.find("itemViews", 1).findViewById(R.id.ivTVIcon).getVisibility());
        driver.tap("itemViews", 1);
        driver.settle(1000);
        assertTrue(driver.activity() instanceof DashboardActivity);
        // Both the activity's resource locale and the stored language_key must be "fr".
        assertEquals("fr", driver.activity().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(driver.app).getString("language_key", null));
        assertTrue(((MyApplication) driver.app).getSessionStore().isLanguageSelected());

        // Next start (a new process): no update due, so the splash goes straight to the dashboard.
        versionCode = "9";
        // Clears static state so the new driver starts like a new process, while the stored terms
        // and language choices carry over.
        AppDriver.resetStatics();
        AppDriver next = new AppDriver(out);
        next.settle(5000);
        assertTrue(out.toString(), next.activity() instanceof DashboardActivity);
    }
}
