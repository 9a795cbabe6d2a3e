/*
 * Request type built on x4.s_2 around a GoogleApiClient; e wraps a given Status in an s0_2,
 * producing a result that carries only that status.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

class t0_2
extends x4.s_2 {
    public t0_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result e(Status status) {
        return new s0_2(this, status);
    }

    public void q(x4.b0_2 connection) {
        throw null;
    }

    protected void q(Api.AnyClient anyClient) {
        throw new AbstractMethodError();
    }
}
