/*
 * Checks under Robolectric that every AnalyticsWrapper call taken from sdk.t() is recorded in
 * sdk.calls, in call order and with the same arguments.
 */
package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import u5.g0_2;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWrapperTest {

    @Test
    public void passesCallsThroughToTheMeasurementSdk() {
        g0_2 sdk = new g0_2();
        AnalyticsWrapper analytics = sdk.t();
        Bundle params = new Bundle();
        analytics.logEvent("app", "open", params);
        analytics.setUserProperty("app", "tv", "lg");
        analytics.sendCustomEvent(params);
        analytics.sendCustomEventWithResult(params);
        // Both custom-event calls record the same Bundle and differ only in the last flag, false
        // for sendCustomEvent and true for sendCustomEventWithResult. The setUserProperty entry
        // ends with true.
        assertEquals(asList(asList("y", "app", "open", params), asList("w", "app", "tv", "lg", true),
                asList("d", params, false), asList("d", params, true)), sdk.calls);
    }
}
