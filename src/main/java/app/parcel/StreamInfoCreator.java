/*
 * Rebuilds a StreamInfo from a SafeParcel by reading seven known fields with ids 2 to 8 and
 * skipping any others. Their types by id are long, string, long, boolean, string array, boolean
 * and boolean. Fields that are absent keep their defaults of 0, null or false. ensureAtEnd checks
 * that reading stopped exactly at the object's end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StreamInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new StreamInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        long firstLong = 0;
        long secondLong = 0;
        String text = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A switch on the field id instead of nested ifs; each case reads exactly the bytes
            // its header describes, which keeps the parcel position in step for the next header.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow ids 2 through 8 in order: for example, field 4 fills
        // the third argument, secondLong, and field 8 fills the last, thirdFlag.
        return new StreamInfo(firstLong, text, secondLong, firstFlag, strings, secondFlag, thirdFlag);
    }
}
