// Stand-in for the Cast SDK type whose nested result interface a_2 s0_2 implements.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class c_2 {
    private c_2() {}

    public interface a_2 extends Result {
        @Override
        Status getStatus();

        String b();

        w4.b_2 m();
    }
}
