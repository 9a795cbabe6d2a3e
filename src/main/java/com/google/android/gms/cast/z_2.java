/*
 * h0_2 request holding a k_2 and a JSONObject; y passes this.z() and that object to l on the
 * object k_2.u returns for the k_2.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class z_2
extends h0_2 {
    final k_2 controller;
    final JSONObject data;

    z_2(k_2 controller, GoogleApiClient client, JSONObject data) {
        super(controller, client);
        this.controller = controller;
        this.data = data;
    }

    @Override
    protected final void y(x4.b0_2 connection) {
        k_2.u(this.controller).l(this.z(), this.data);
    }
}
