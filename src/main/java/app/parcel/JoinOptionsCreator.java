package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class JoinOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new JoinOptions[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = d5.b_2.y(parcel);
        int connectionType = 0;
        // Any field other than id 2 is skipped; a parcel without it yields connectionType 0.
        while (parcel.dataPosition() < end) {
            int header = d5.b_2.r(parcel);
            if (d5.b_2.m(header) != 2) {
                d5.b_2.x(parcel, header);
            } else {
                connectionType = d5.b_2.t(parcel, header);
            }
        }
        // Confirms the read position matches the end offset from the header.
        d5.b_2.l(parcel, end);
        return new JoinOptions(connectionType);
    }
}
