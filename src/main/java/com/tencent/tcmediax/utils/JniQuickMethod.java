/*
 * Converts a Map into two parallel key and value arrays, and builds a HashMap back from such a
 * pair, with index i of both arrays forming one entry.
 */
package com.tencent.tcmediax.utils;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JniQuickMethod {
    public static final String TAG = "JniQuickMethod";

    @Keep
    public static Object[][] getMapContent(Map<Object, Object> map) {
        if (map == null || map.isEmpty()) {
            // A null or empty map yields an outer array of length 0 rather than the usual {keys,
            // values} pair of length 2.
            return (Object[][]) Array.newInstance(Object.class, 0, 0);
        }
        final Set<Object> keySet = map.keySet();
        int count = keySet.size();
        final Object[] keyArray = new Object[count];
        keySet.toArray(keyArray);
        final Object[] valueArray = new Object[count];
        // Values are fetched in the key array's order, so valueArray[i] belongs to keyArray[i].
        for (int i = 0; i < count; ++i) {
            valueArray[i] = map.get(keyArray[i]);
        }
        return new Object[][]{keyArray, valueArray};
    }

    @Keep
    public static HashMap getJavaHashMap(Object[] keyArray, Object[] valueArray) {
        // Null or empty arrays on either side, or arrays of different lengths, all give an empty
        // map rather than null.
        if (keyArray == null || keyArray.length == 0
            || valueArray == null || valueArray.length == 0) {
            return new HashMap();
        }
        if (keyArray.length != valueArray.length) {
            Log.w(TAG, "Invalid parameter, keys and values do not match.");
            return new HashMap();
        }
        final HashMap map = new HashMap();
        final int length = keyArray.length;
        // A key that appears twice keeps the value from its later position.
        for (int i = 0; i < length; ++i) {
            map.put(keyArray[i], valueArray[i]);
        }
        return map;
    }
}
