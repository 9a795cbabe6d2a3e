/*
 * Rebuilds an f_2 from a safe-parcel Parcel. It reads the object header to find where the object
 * ends, loops over tagged fields, and stores fields 2 to 6 into locals by id. It then passes those
 * locals to the f_2 constructor, and newArray makes the typed array that Parcelable needs.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class r_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, so f_2 receives 0, null or 0.0 for
        // them.
        int intField2 = 0;
        String stringField3 = null;
        ArrayList<w4.f_2> listField4 = null;
        ArrayList<b5.a_2> listField5 = null;
        double doubleField6 = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Unrecognised ids are skipped using the length in their header, so parcels
                    // carrying extra fields still load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 6: {
                    doubleField6 = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 5: {
                    listField5 = SafeParcelReader.createTypedList(parcel, header, b5.a_2.CREATOR);
                    break;
                }
                case 4: {
                    listField4 = SafeParcelReader.createTypedList(parcel, header, w4.f_2.CREATOR);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    intField2 = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        // Throws if reading stopped anywhere but the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new f_2(intField2, stringField3, listField4, listField5, doubleField6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new f_2[size];
    }
}
