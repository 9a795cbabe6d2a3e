/*
 * h0_2 request holding a k_2 and load options: a MediaInfo, an autoplay flag, a start position,
 * track ids and custom JSON. y copies these into an e_2.a_2 builder and passes the built value,
 * with this.z(), to F on the object k_2.u returns.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class x_2
extends h0_2 {
    final k_2 controller;
    final boolean autoplay;
    final MediaInfo mediaInfo;

    final long startPosition;
    final long[] trackIds;

    final JSONObject customData;

    x_2(k_2 controller, GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay, long startPosition, long[] trackIds, JSONObject customData) {
        super(controller, client);
        this.controller = controller;
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.startPosition = startPosition;
        this.trackIds = trackIds;
        this.customData = customData;
    }

    @Override
    protected final void y(x4.b0_2 connection) {
        // Building and the F call both happen while holding the monitor of the object from k_2.v,
        // so they do not interleave with other code synchronized on it.
        synchronized (k_2.v(this.controller)) {
            x4.m_2 handler = k_2.u(this.controller);
            x4.o_2 callback = this.z();
            e_2.a_2 builder = new e_2.a_2();
            builder.j(this.mediaInfo);
            builder.e(this.autoplay);
            builder.h(this.startPosition);
            builder.b(this.trackIds);
            builder.i(this.customData);
            handler.F(callback, builder.a());
        }
    }
}
