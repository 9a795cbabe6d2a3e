/*
 * Rebuilds a LaunchOptions from a SafeParcel by walking its field headers up to the object's end.
 * Field 2 and field 4 are booleans, field 3 is a string, and field 5 is a nested SessionInfo.
 * Unrecognised ids are skipped, so a parcel carrying extra fields still decodes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LaunchOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LaunchOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        SessionInfo sessionInfo = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Fields may arrive in any order; a field that never appears keeps its default, false for
        // the flags and null for the string and SessionInfo.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            // The nested object is decoded through SessionInfo.CREATOR and is
                            // bounded by the size given in this field's header.
                            sessionInfo = SafeParcelReader.createParcelable(parcel, header, SessionInfo.CREATOR);
                        }
                    } else {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow the field ids in ascending order 2, 3, 4, 5, so that
        // order must be kept if the ids change.
        return new LaunchOptions(firstFlag, str, secondFlag, sessionInfo);
    }
}
