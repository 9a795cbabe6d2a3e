// Stand-in for Google Mobile Ads' InitializationStatus: the stand-in is always ready.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "ready";
    }
}
