/*
 * Rebuilds an h_2 from a safe-parcel Parcel: fields 2 to 9 are read by id until the end offset
 * from the object header, then passed to the h_2 constructor. Field 2 is a nested MediaInfo
 * decoded through MediaInfo.CREATOR, and field 8 is a long array. The remaining fields are
 * primitives or a string.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class t_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing doubles default to 0.0, the boolean to false and the int to 0; mediaInfo, the
        // long array and the string stay null.
        double doubleField5 = 0.0;
        boolean booleanField4 = false;
        double doubleField6 = 0.0;
        double doubleField7 = 0.0;
        long[] longArrayField8 = null;
        String stringField9 = null;
        MediaInfo mediaInfo = null;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Skipping unknown ids lets the loop continue past fields this reader has no
                    // slot for.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 9: {
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 8: {
                    longArrayField8 = SafeParcelReader.createLongArray(parcel, header);
                    break;
                }
                case 7: {
                    doubleField7 = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 6: {
                    doubleField6 = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 5: {
                    doubleField5 = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 4: {
                    booleanField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    mediaInfo = SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR);
                }
            }
        }
        // Rejects the parcel if the final field did not end exactly at the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes mediaInfo first, matching field 2.
        return new h_2(mediaInfo, intField3, booleanField4, doubleField5, doubleField6, doubleField7, longArrayField8, stringField9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new h_2[size];
    }
}
