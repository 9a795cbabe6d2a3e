/*
 * Result that holds only the Status it was built with; b() and m() always return null, so callers
 * can read nothing beyond that status.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class s0_2
implements c_2.a_2 {
    final Status status;

    s0_2(t0_2 request, Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String b() {
        return null;
    }

    @Override
    public final w4.b_2 m() {
        return null;
    }
}
