/*
 * Rebuilds a JoinOptions from a SafeParcel by reading field 2 as its connectionType. Any other
 * field ids are skipped, and connectionType stays 0 when field 2 is absent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class JoinOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new JoinOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int connectionType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 2 appears more than once, the last value read wins.
                connectionType = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the loop did not stop exactly at the end position that validateObjectHeader
        // reported.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new JoinOptions(connectionType);
    }
}
