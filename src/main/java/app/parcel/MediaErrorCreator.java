package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MediaError[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        String rawData = null;
        long longValue = 0;
        String secondString = null;
        // Kept as Integer so a missing field 4 stays null rather than becoming 0.
        Integer integerValue = null;
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            int fieldId = d5.b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                d5.b_2.x(parcel, header);
                            } else {
                                rawData = d5.b_2.g(parcel, header);
                            }
                        } else {
                            secondString = d5.b_2.g(parcel, header);
                        }
                    } else {
                        integerValue = d5.b_2.u(parcel, header);
                    }
                } else {
                    longValue = d5.b_2.v(parcel, header);
                }
            } else {
                firstString = d5.b_2.g(parcel, header);
            }
        }
        d5.b_2.l(parcel, end);
        // Field 6 is passed through x4.a_2.a before construction; the other fields go in as read.
        return new MediaError(firstString, longValue, integerValue, secondString, x4.a_2.a(rawData));
    }
}
