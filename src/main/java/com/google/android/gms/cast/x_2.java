package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

/**
 * Request that builds an e_2 load request from the stored media, autoplay flag, start position,
 * track ids and custom data.
 */
final class x_2
extends h0_2 {
    final k_2 B;
    final boolean x;
    final MediaInfo w;

    final long y;
    final long[] z;

    final JSONObject A;

    x_2(k_2 controller, GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay, long startPosition, long[] trackIds, JSONObject customData) {
        super(controller, client);
        this.B = controller;
        this.w = mediaInfo;
        this.x = autoplay;
        this.y = startPosition;
        this.z = trackIds;
        this.A = customData;
    }

    @Override
    protected final void y(x4.b0_2 connection) {
        // Holds the controller's lock while the request is built and handed to the handler.
        synchronized (k_2.v(this.B)) {
            x4.m_2 handler = k_2.u(this.B);
            x4.o_2 callback = this.z();
            // Each builder setter takes one stored field; a() builds the object passed to F.
            e_2.a_2 builder = new e_2.a_2();
            builder.j(this.w);
            builder.e(this.x);
            builder.h(this.y);
            builder.b(this.z);
            builder.i(this.A);
            handler.F(callback, builder.a());
            return;
        }
    }
}
