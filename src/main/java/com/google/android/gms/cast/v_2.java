/*
 * h0_2 request holding a k_2 and track ids; y passes this.z() and the ids to k on the object that
 * k_2.u returns for that k_2.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

final class v_2
extends h0_2 {
    final k_2 controller;
    final long[] trackIds;

    v_2(k_2 controller, GoogleApiClient client, long[] trackIds) {
        super(controller, client);
        this.controller = controller;
        this.trackIds = trackIds;
    }

    @Override
    protected final void y(x4.b0_2 connection) {
        k_2.u(this.controller).k(this.z(), this.trackIds);
    }
}
