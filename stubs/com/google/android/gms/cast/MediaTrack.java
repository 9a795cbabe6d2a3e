// Stand-in for the Cast SDK's MediaTrack that u_2 rebuilds: a plain data holder, fields named by tag.
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Unlike the Cast SDK's MediaTrack, this holder is not Parcelable and has no getters such as
 * getName.
 */
public class MediaTrack {
    public final long longField2;
    public final int intField3;
    public final String stringField4;
    public final String stringField5;
    public final String stringField6;
    public final String stringField7;
    public final int intField8;
    public final ArrayList<String> stringListField9;
    public final JSONObject customData;

    public MediaTrack(long longField2, int intField3, String stringField4, String stringField5, String stringField6, String stringField7, int intField8, ArrayList<String> stringListField9, JSONObject customData) {
        this.longField2 = longField2;
        this.intField3 = intField3;
        this.stringField4 = stringField4;
        this.stringField5 = stringField5;
        this.stringField6 = stringField6;
        this.stringField7 = stringField7;
        this.intField8 = intField8;
        this.stringListField9 = stringListField9;
        this.customData = customData;
    }
}
