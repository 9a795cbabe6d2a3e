package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds an f_2 from a parcel whose fields are tagged by number, so field order in the parcel
 * does not matter and a later tag overwrites an earlier one.
 */
public final class r_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        int intField2 = 0;
        String stringField3 = null;
        ArrayList<w4.f_2> listField4 = null;
        ArrayList<b5.a_2> listField5 = null;
        double doubleField6 = 0.0;
        // Fields with unknown tags are skipped, so parcels written with extra fields still read;
        // absent fields keep the defaults above.
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            switch (d5.b_2.m(header)) {
                default: {
                    d5.b_2.x(parcel, header);
                    break;
                }
                case 6: {
                    doubleField6 = d5.b_2.p(parcel, header);
                    break;
                }
                case 5: {
                    listField5 = d5.b_2.k(parcel, header, b5.a_2.CREATOR);
                    break;
                }
                case 4: {
                    listField4 = d5.b_2.k(parcel, header, w4.f_2.CREATOR);
                    break;
                }
                case 3: {
                    stringField3 = d5.b_2.g(parcel, header);
                    break;
                }
                case 2: {
                    // Last case, so the missing break has no effect.
                    intField2 = d5.b_2.t(parcel, header);
                }
            }
        }
        // Checks that reading stopped exactly at the end of the object.
        d5.b_2.l(parcel, end);
        return new f_2(intField2, stringField3, listField4, listField5, doubleField6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new f_2[size];
    }
}
