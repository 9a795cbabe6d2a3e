// Stand-in for the Cast SDK type that r_2 rebuilds (held by g_2 under tag 6); fields named by tag.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class f_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<f_2> CREATOR = new r_2();

    public final int intField2;
    public final String stringField3;
    public final ArrayList<w4.f_2> listField4;
    public final ArrayList<b5.a_2> listField5;
    public final double doubleField6;

    public f_2(int intField2, String stringField3, ArrayList<w4.f_2> listField4, ArrayList<b5.a_2> listField5, double doubleField6) {
        this.intField2 = intField2;
        this.stringField3 = stringField3;
        this.listField4 = listField4;
        this.listField5 = listField5;
        this.doubleField6 = doubleField6;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, intField2);
        SafeParcelWriter.writeString(parcel, 3, stringField3, false);
        SafeParcelWriter.writeTypedList(parcel, 4, listField4, false);
        SafeParcelWriter.writeTypedList(parcel, 5, listField5, false);
        SafeParcelWriter.writeDouble(parcel, 6, doubleField6);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
