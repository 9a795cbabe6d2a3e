// Stand-in for the Cast SDK's MediaError that app.parcel.MediaErrorCreator rebuilds: a plain data holder.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaError {
    public final String firstString;
    public final long longValue;
    public final Integer integerValue;
    public final String secondString;
    public final JSONObject customData;

    public MediaError(String firstString, long longValue, Integer integerValue, String secondString, JSONObject customData) {
        this.firstString = firstString;
        this.longValue = longValue;
        this.integerValue = integerValue;
        this.secondString = secondString;
        this.customData = customData;
    }
}
