/*
 * Rebuilds a g_2 from a safe-parcel Parcel by walking tagged fields 2 to 10 up to the end offset
 * from the object header, then calling the g_2 constructor with them in id order. Field 6 is a
 * nested f_2 read through its own CREATOR, and field 8 is a list of h_2 items. Those creators
 * therefore run inside this loop for each nested object.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class s_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null;
        String stringField3 = null;
        // Nested objects and lists stay null when their field is missing.
        f_2 parcelableField6 = null;
        ArrayList<h_2> listField8 = null;
        long longField10 = 0L;
        String stringField5 = null;
        int intField7 = 0;
        int intField9 = 0;
        int intField4 = 0;
        // Fields may arrive in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 10: {
                    longField10 = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 9: {
                    intField9 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    listField8 = SafeParcelReader.createTypedList(parcel, header, h_2.CREATOR);
                    break;
                }
                case 7: {
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    parcelableField6 = SafeParcelReader.createParcelable(parcel, header, f_2.CREATOR);
                    break;
                }
                case 5: {
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    // No break is needed because this is the switch's last case.
                    stringField2 = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        // Throws if the last field's data did not end exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the order the locals were declared in; it follows field
        // ids 2 through 10.
        return new g_2(stringField2, stringField3, intField4, stringField5, parcelableField6, intField7, listField8, intField9, longField10);
    }

    @Override
    public final Object[] newArray(int size) {
        return new g_2[size];
    }
}
