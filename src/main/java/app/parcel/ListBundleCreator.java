/*
 * Rebuilds a ListBundle from a SafeParcel with three known fields: 2 a typed list, 3 a Bundle and
 * 4 an int. Other ids are skipped, and ensureAtEnd checks that reading stopped exactly at the
 * object's end. Absent fields default to null, null and 0.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListBundleCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ListBundle[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        Bundle bundle = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
            } else {
                // Each element of the list is decoded with b5.a_2.CREATOR; the raw ArrayList is
                // handed to the constructor unchanged.
                list = SafeParcelReader.createTypedList(parcel, header, b5.a_2.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matches field ids 2, 3, 4, so an empty parcel yields new ListBundle(null,
        // null, 0).
        return new ListBundle(list, bundle, intValue);
    }
}
