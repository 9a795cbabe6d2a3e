package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

/**
 * Request that hands the stored JSON data to the handler's G call.
 */
final class y_2
extends h0_2 {
    final k_2 x;
    final JSONObject w;

    y_2(k_2 controller, GoogleApiClient client, JSONObject data) {
        super(controller, client);
        this.x = controller;
        this.w = data;
    }

    @Override
    final void y(x4.b0_2 connection) {
        k_2.u(this.x).G(this.z(), this.w);
    }
}
