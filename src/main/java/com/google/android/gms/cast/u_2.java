/*
 * Rebuilds a MediaTrack from a safe-parcel Parcel: tagged fields 2 to 10 are read into locals by
 * id until the end offset from the object header, then passed to the MediaTrack constructor. Field
 * 10 is read as a string but is not passed on directly. It first goes through x4.a_2.a, whose
 * result becomes the last constructor argument.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class u_2
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField10 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        ArrayList<String> stringListField9 = null;
        // The long and both ints default to 0, and each string and the string list to null, when
        // their fields are absent.
        long longField2 = 0L;
        int intField8 = 0;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 10: {
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 9: {
                    // Field 9 is read as a list of strings, not as a typed object list.
                    stringListField9 = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 8: {
                    intField8 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 7: {
                    stringField7 = SafeParcelReader.createString(parcel, header);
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
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    longField2 = SafeParcelReader.readLong(parcel, header);
                }
            }
        }
        // Rejects a parcel whose fields did not end exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // x4.a_2.a is called with stringField10 even when field 10 was missing, so it may receive
        // null.
        return new MediaTrack(longField2, intField3, stringField4, stringField5, stringField6, stringField7, intField8, stringListField9, x4.a_2.a(stringField10));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
