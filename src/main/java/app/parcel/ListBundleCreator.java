package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListBundleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ListBundle[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        ArrayList list = null;
        Bundle bundle = null;
        int intValue = 0;
        // Ids: 2 list, 3 bundle, 4 int; absent fields stay null or 0, and unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            int fieldId = d5.b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        d5.b_2.x(parcel, header);
                    } else {
                        intValue = d5.b_2.t(parcel, header);
                    }
                } else {
                    bundle = d5.b_2.a(parcel, header);
                }
            } else {
                // List elements are built with b5.a_2.CREATOR, so they must have been written as
                // that type.
                list = d5.b_2.k(parcel, header, b5.a_2.CREATOR);
            }
        }
        // Checks that reading consumed exactly up to the end offset.
        d5.b_2.l(parcel, end);
        return new ListBundle(list, bundle, intValue);
    }
}
