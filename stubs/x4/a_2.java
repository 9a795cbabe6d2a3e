// Stand-in for the Cast SDK helper that turns a parcel's custom-data string into JSON.
package x4;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    private a_2() {}

    /** Null when the string is null or not a JSON object. */
    public static JSONObject a(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
