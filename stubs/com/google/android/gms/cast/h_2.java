// Stand-in for the Cast SDK queue item that t_2 rebuilds (held in g_2's list under tag 8); fields named by tag.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class h_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<h_2> CREATOR = new t_2();

    public final MediaInfo mediaInfo;
    public final int intField3;
    public final boolean booleanField4;
    public final double doubleField5;
    public final double doubleField6;
    public final double doubleField7;
    public final long[] longArrayField8;
    public final String stringField9;

    public h_2(MediaInfo mediaInfo, int intField3, boolean booleanField4, double doubleField5, double doubleField6, double doubleField7, long[] longArrayField8, String stringField9) {
        this.mediaInfo = mediaInfo;
        this.intField3 = intField3;
        this.booleanField4 = booleanField4;
        this.doubleField5 = doubleField5;
        this.doubleField6 = doubleField6;
        this.doubleField7 = doubleField7;
        this.longArrayField8 = longArrayField8;
        this.stringField9 = stringField9;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, mediaInfo, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, intField3);
        SafeParcelWriter.writeBoolean(parcel, 4, booleanField4);
        SafeParcelWriter.writeDouble(parcel, 5, doubleField5);
        SafeParcelWriter.writeDouble(parcel, 6, doubleField6);
        SafeParcelWriter.writeDouble(parcel, 7, doubleField7);
        SafeParcelWriter.writeLongArray(parcel, 8, longArrayField8, false);
        SafeParcelWriter.writeString(parcel, 9, stringField9, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
