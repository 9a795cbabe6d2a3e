/*
 * h0_2 request holding a k_2 and a JSONObject; y passes this.z() and that object to G on the
 * object k_2.u returns for the k_2.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class y_2
extends h0_2 {
    final k_2 controller;
    final JSONObject data;

    y_2(k_2 controller, GoogleApiClient client, JSONObject data) {
        super(controller, client);
        this.controller = controller;
        this.data = data;
    }

    @Override
    final void y(x4.b0_2 connection) {
        k_2.u(this.controller).G(this.z(), this.data);
    }
}
