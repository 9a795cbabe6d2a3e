// Stand-in for the Cast SDK's CastDevice that u0_2 rebuilds: a plain data holder, fields named by tag.
package com.google.android.gms.cast;

import java.util.ArrayList;

/**
 * Unlike the Cast SDK's CastDevice, which is Parcelable and read through getters such as
 * getFriendlyName, this holder has only public fields and cannot be parcelled.
 */
public class CastDevice {
    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final String stringField5;
    public final String stringField6;
    public final int intField7;
    public final ArrayList<b5.a_2> listField8;
    public final int intField9;
    public final int intField10;
    public final String stringField11;
    public final String stringField12;
    public final int intField13;
    public final String stringField14;
    public final byte[] byteArrayField15;
    public final String stringField16;
    public final boolean booleanField17;

    public CastDevice(String stringField2, String stringField3, String stringField4, String stringField5, String stringField6, int intField7, ArrayList<b5.a_2> listField8, int intField9, int intField10, String stringField11, String stringField12, int intField13, String stringField14, byte[] byteArrayField15, String stringField16, boolean booleanField17) {
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.stringField5 = stringField5;
        this.stringField6 = stringField6;
        this.intField7 = intField7;
        this.listField8 = listField8;
        this.intField9 = intField9;
        this.intField10 = intField10;
        this.stringField11 = stringField11;
        this.stringField12 = stringField12;
        this.intField13 = intField13;
        this.stringField14 = stringField14;
        this.byteArrayField15 = byteArrayField15;
        this.stringField16 = stringField16;
        this.booleanField17 = booleanField17;
    }
}
