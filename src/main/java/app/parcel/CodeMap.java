/*
 * Keeps three hash maps in step so a key can be turned into its value, a value back into its key,
 * and a key into an int code.
 */
package app.parcel;

import java.util.HashMap;
import java.util.Map;

/** Two-way lookup between keys and values, with an integer code stored per key. */
final class CodeMap {
    private final Map<String, String> keyToValue = new HashMap();
    private final Map<String, String> valueToKey = new HashMap();
    private final Map<String, Integer> codeByKey = new HashMap();

    public CodeMap() {}

    /**
     * A missing key yields 0, so a key added with code 0 cannot be told apart from an absent key.
     */
    public final int getCode(String key) {
        Integer code = this.codeByKey.get(key);
        if (code != null) {
            return code;
        }
        return 0;
    }

    /**
     * Re-adding an existing key with a new value leaves the old value still mapped back to that
     * key in valueToKey; returns this so calls can be chained.
     */
    public final CodeMap add(String key, String value, int code) {
        this.keyToValue.put(key, value);
        this.valueToKey.put(value, key);
        this.codeByKey.put(key, code);
        return this;
    }

    public final String lookupValue(String key) {
        return this.keyToValue.get(key);
    }

    public final String lookupKey(String value) {
        return this.valueToKey.get(value);
    }
}
