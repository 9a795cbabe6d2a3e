package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreamInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AsyncTaskCoroutine[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        long firstLong = 0;
        long secondLong = 0;
        String text = null;
        String[] strings = null;
        // Reads tagged fields until the end offset from the header; fields may arrive in any order
        // and absent ones keep the defaults set above.
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            switch (d5.b_2.m(header)) {
                case 2:
                    firstLong = d5.b_2.v(parcel, header);
                    break;
                case 3:
                    text = d5.b_2.g(parcel, header);
                    break;
                case 4:
                    secondLong = d5.b_2.v(parcel, header);
                    break;
                case 5:
                    firstFlag = d5.b_2.n(parcel, header);
                    break;
                case 6:
                    strings = d5.b_2.h(parcel, header);
                    break;
                case 7:
                    secondFlag = d5.b_2.n(parcel, header);
                    break;
                case 8:
                    thirdFlag = d5.b_2.n(parcel, header);
                    break;
                // Unknown field ids are skipped, so a parcel written with extra fields still
                // reads.
                default:
                    d5.b_2.x(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset before building the object.
        d5.b_2.l(parcel, end);
        // Constructor order differs from field-id order: id 2, 3, 4, then 5, 6, 7, 8.
        return new AsyncTaskCoroutine(firstLong, text, secondLong, firstFlag, strings, secondFlag, thirdFlag);
    }
}
