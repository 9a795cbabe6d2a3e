// Stand-in for the Cast SDK's controller request base that v_2, x_2, y_2 and z_2 extend.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

abstract class h0_2 extends t0_2 {
    private final x4.o_2 callback = new x4.o_2();

    h0_2(k_2 controller, GoogleApiClient client) {
        super(client);
    }

    abstract void y(x4.b0_2 connection);

    x4.o_2 z() {
        return callback;
    }

    @Override
    public void q(x4.b0_2 connection) {
        y(connection);
    }
}
