/*
 * Rebuilds a MediaError from a SafeParcel whose fields 2 to 6 are, in order, a string, a long, a
 * nullable Integer, a second string and a raw string. Unknown ids are skipped. The raw string from
 * field 6 is not stored directly but goes through x4.a_2.a before the constructor call.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.cast.MediaError;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MediaError[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String rawData = null;
        long longValue = 0;
        String secondString = null;
        // Read with readIntegerObject so that a missing field 4 stays null rather than becoming 0.
        Integer integerValue = null;
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                // Only kept here while reading; it is converted once, after the
                                // loop has finished.
                                rawData = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            secondString = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        integerValue = SafeParcelReader.readIntegerObject(parcel, header);
                    }
                } else {
                    longValue = SafeParcelReader.readLong(parcel, header);
                }
            } else {
                firstString = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // x4.a_2.a is called even when field 6 never appeared, so it receives null in that case;
        // the other arguments follow field ids 2 to 5 in order.
        return new MediaError(firstString, longValue, integerValue, secondString, x4.a_2.a(rawData));
    }
}
