// Stand-in for the Cast SDK type that s_2 rebuilds: a plain data holder, fields named by tag.
package com.google.android.gms.cast;

import java.util.ArrayList;

public class g_2 {
    public final String stringField2;
    public final String stringField3;
    public final int intField4;
    public final String stringField5;
    public final f_2 parcelableField6;
    public final int intField7;
    public final ArrayList<h_2> listField8;
    public final int intField9;
    public final long longField10;

    public g_2(String stringField2, String stringField3, int intField4, String stringField5, f_2 parcelableField6, int intField7, ArrayList<h_2> listField8, int intField9, long longField10) {
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.intField4 = intField4;
        this.stringField5 = stringField5;
        this.parcelableField6 = parcelableField6;
        this.intField7 = intField7;
        this.listField8 = listField8;
        this.intField9 = intField9;
        this.longField10 = longField10;
    }
}
