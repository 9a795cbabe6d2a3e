/*
 * Rebuilds a CastDevice from a safe-parcel Parcel. It reads the object header for the end offset,
 * then reads one tagged field at a time, storing ids 2 to 17 into locals. After checking that
 * reading stopped at that end, it passes all sixteen values to the CastDevice constructor in id
 * order. Field 8 is a list of b5.a_2 objects built through their CREATOR, field 15 is a byte
 * array, and the rest are strings, ints and one boolean.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class u0_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Declared outside the loop but reassigned on each pass, so it always holds the header of
        // the field being read.
        int header;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 10 alone defaults to -1 rather than 0, so a parcel without it gives CastDevice -1
        // for that argument. The other ints default to 0, the strings, list and byte array to
        // null, and the boolean to false.
        int intField10 = -1;
        int intField13 = 0;
        String stringField16 = null;
        String stringField14 = null;
        ArrayList<b5.a_2> listField8 = null;
        String stringField6 = null;
        String stringField5 = null;
        String stringField4 = null;
        String stringField3 = null;
        String stringField11 = null;
        String stringField12 = null;
        String stringField2 = null;
        byte[] byteArrayField15 = null;
        int intField9 = 0;
        int intField7 = 0;
        boolean booleanField17 = false;
        // Each pass consumes one field; since ids are dispatched by value, fields may appear in
        // any order, and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Ids outside 2 to 17 are skipped using the length in their header instead of
                    // failing the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 17: {
                    booleanField17 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 16: {
                    stringField16 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 15: {
                    byteArrayField15 = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                case 14: {
                    stringField14 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 13: {
                    intField13 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 12: {
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 11: {
                    stringField11 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 10: {
                    intField10 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 9: {
                    intField9 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    listField8 = SafeParcelReader.createTypedList(parcel, header, b5.a_2.CREATOR);
                    break;
                }
                case 7: {
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    // Last case in the switch, so it ends without a break.
                    stringField2 = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        // Throws when the last field's data did not end exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CastDevice(stringField2, stringField3, stringField4, stringField5, stringField6, intField7, listField8, intField9, intField10, stringField11, stringField12, intField13, stringField14, byteArrayField15, stringField16, booleanField17);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CastDevice[size];
    }
}
