// Stand-in for the Play services Api type whose nested client type b_2 t0_2 names.
package com.google.android.gms.common.api;

public final class a_2 {
    private a_2() {}

    public interface b_2 {
    }
}
