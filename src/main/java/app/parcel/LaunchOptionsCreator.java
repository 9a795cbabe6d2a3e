package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new LaunchOptions[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        String str = null;
        SessionInfo sessionInfo = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Field ids: 2 first flag, 3 string, 4 second flag, 5 nested SessionInfo; others are
        // skipped.
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            int fieldId = d5.b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            d5.b_2.x(parcel, header);
                        } else {
                            sessionInfo = d5.b_2.f(parcel, header, SessionInfo.CREATOR);
                        }
                    } else {
                        secondFlag = d5.b_2.n(parcel, header);
                    }
                } else {
                    str = d5.b_2.g(parcel, header);
                }
            } else {
                firstFlag = d5.b_2.n(parcel, header);
            }
        }
        d5.b_2.l(parcel, end);
        // Argument order is not field-id order: the string sits between the two flags.
        return new LaunchOptions(firstFlag, str, secondFlag, sessionInfo);
    }
}
