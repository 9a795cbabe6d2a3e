/*
 * Exposes an analytics-style API in which each instance method hands its arguments to one held
 * g0_2 delegate and returns whatever that delegate returns. Instances come either from the
 * constructor, given an existing delegate, or from newInstance, which calls g0_2.s with its five
 * arguments and then t on that result. The wrapper keeps no state beyond the final delegate
 * reference and adds no checks, caching or conversion of its own.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.List;
import java.util.Map;

import u5.g0_2;

public class AnalyticsWrapper {

    /**
     * Set once in the constructor and never replaced; it is not null-checked, so a null delegate
     * only fails when the first method is called.
     */
    private final g0_2 delegate;

    public AnalyticsWrapper(g0_2 delegate) {
        this.delegate = delegate;
    }

    @RecentlyNonNull
    public static AnalyticsWrapper newInstance(@RecentlyNonNull Context context,
                                               @RecentlyNonNull String origin,
                                               @RecentlyNonNull String name,
                                               String extra,
                                               @RecentlyNonNull Bundle bundle) {
        // The arguments go to s in the same order they are received, and extra carries no nullness
        // annotation, so callers may pass null for it.
        return g0_2.s(context, origin, name, extra, bundle).t();
    }

    public void clearConditionalUserProperty(@RecentlyNonNull String name) {
        delegate.C(name);
    }

    public void logEvent(@RecentlyNonNull String origin, String name, Bundle bundle) {
        delegate.y(origin, name, bundle);
    }

    public void endSession(@RecentlyNonNull String name) {
        delegate.D(name);
    }

    public long getTimestamp() {
        return delegate.G();
    }

    @RecentlyNullable
    public String getAppInstanceId() {
        return delegate.f();
    }

    @RecentlyNullable
    public String getCurrentScreenName() {
        return delegate.F();
    }

    @RecentlyNonNull
    public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        return delegate.z(origin, prefix);
    }

    @RecentlyNullable
    public String getGmpAppId() {
        return delegate.a();
    }

    @RecentlyNullable
    public String getCurrentScreenId() {
        return delegate.H();
    }

    @RecentlyNullable
    public String getCurrentScreenClass() {
        return delegate.E();
    }

    public int getMaxUserProperties(@RecentlyNonNull String origin) {
        return delegate.e(origin);
    }

    @RecentlyNonNull
    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        // includeInternal is forwarded as given; the wrapper does not filter the returned map
        // itself.
        return delegate.b(origin, prefix, includeInternal);
    }

    public void setDefaultEventParameters(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Bundle bundle) {
        delegate.v(origin, name, bundle);
    }

    @RecentlyNullable
    public void sendCustomEvent(@RecentlyNonNull Bundle bundle) {
        // Shares d with sendCustomEventWithResult below, passing false instead of true, and
        // discards whatever d returns.
        delegate.d(bundle, false);
    }

    @RecentlyNullable
    public Bundle sendCustomEventWithResult(@RecentlyNonNull Bundle bundle) {
        // Same call as sendCustomEvent but with true as the flag, and the result is returned to
        // the caller.
        return delegate.d(bundle, true);
    }

    public void addConditionalUserProperty(@RecentlyNonNull Bundle bundle) {
        delegate.x(bundle);
    }

    public void removeConditionalUserProperty(@RecentlyNonNull Bundle bundle) {
        delegate.B(bundle);
    }

    public void setCurrentScreen(@RecentlyNonNull Activity activity, String screenName, String screenClass) {
        delegate.A(activity, screenName, screenClass);
    }

    public void setUserProperty(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Object value) {
        // The fourth argument to w is always true here, so callers of this wrapper cannot choose
        // the other value.
        delegate.w(origin, name, value, true);
    }

}
