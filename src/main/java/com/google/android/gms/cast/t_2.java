package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an h_2 from tagged parcel fields; tags may arrive in any order.
 */
public final class t_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        double doubleField5 = 0.0;
        boolean booleanField4 = false;
        double doubleField6 = 0.0;
        double doubleField7 = 0.0;
        // Stays null when tag 8 is absent, rather than an empty array.
        long[] longArrayField8 = null;
        String stringField9 = null;
        MediaInfo mediaInfo = null;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            // Unknown tags are skipped so newer writers stay readable.
            switch (d5.b_2.m(header)) {
                default: {
                    d5.b_2.x(parcel, header);
                    break;
                }
                case 9: {
                    stringField9 = d5.b_2.g(parcel, header);
                    break;
                }
                case 8: {
                    longArrayField8 = d5.b_2.e(parcel, header);
                    break;
                }
                case 7: {
                    doubleField7 = d5.b_2.p(parcel, header);
                    break;
                }
                case 6: {
                    doubleField6 = d5.b_2.p(parcel, header);
                    break;
                }
                case 5: {
                    doubleField5 = d5.b_2.p(parcel, header);
                    break;
                }
                case 4: {
                    booleanField4 = d5.b_2.n(parcel, header);
                    break;
                }
                case 3: {
                    intField3 = d5.b_2.t(parcel, header);
                    break;
                }
                case 2: {
                    // Last case, so falling through ends the switch.
                    mediaInfo = d5.b_2.f(parcel, header, MediaInfo.CREATOR);
                }
            }
        }
        // Checks that the read position matches the declared end.
        d5.b_2.l(parcel, end);
        // Arguments follow tag order 2 to 9; absent doubles stay 0.0 and the boolean false.
        return new h_2(mediaInfo, intField3, booleanField4, doubleField5, doubleField6, doubleField7, longArrayField8, stringField9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new h_2[size];
    }
}
