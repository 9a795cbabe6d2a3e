// Stand-in for the measurement SDK behind app.analytics.AnalyticsWrapper: sends nothing, keeps a list of the calls it gets.
package u5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.analytics.AnalyticsWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class g0_2 {
    /** Each call as its member name followed by its arguments. */
    public final List<List<Object>> calls = new ArrayList<>();

    public static g0_2 s(Context context, String origin, String name, String extra, Bundle bundle) {
        return new g0_2();
    }

    public AnalyticsWrapper t() {
        return new AnalyticsWrapper(this);
    }

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public void A(Activity activity, String screenName, String screenClass) {
        record("A", activity, screenName, screenClass);
    }

    public void B(Bundle bundle) {
        record("B", bundle);
    }

    public void C(String name) {
        record("C", name);
    }

    public void D(String name) {
        record("D", name);
    }

    public String E() {
        return null;
    }

    public String F() {
        return null;
    }

    public long G() {
        return System.currentTimeMillis();
    }

    public String H() {
        return null;
    }

    public String a() {
        return null;
    }

    public Map<String, Object> b(String origin, String prefix, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public Bundle d(Bundle bundle, boolean withResult) {
        record("d", bundle, withResult);
        return null;
    }

    public int e(String origin) {
        return 0;
    }

    public String f() {
        return null;
    }

    public void v(String origin, String name, Bundle bundle) {
        record("v", origin, name, bundle);
    }

    public void w(String origin, String name, Object value, boolean flag) {
        record("w", origin, name, value, flag);
    }

    public void x(Bundle bundle) {
        record("x", bundle);
    }

    public void y(String origin, String name, Bundle bundle) {
        record("y", origin, name, bundle);
    }

    public List<Bundle> z(String origin, String prefix) {
        return Collections.emptyList();
    }
}
