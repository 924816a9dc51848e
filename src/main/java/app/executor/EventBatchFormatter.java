/*
 * Rewrites a JSON batch in place and returns the same object. For every object in the "list"
 * array, its "data" array is replaced by an array of wrapped entries. The first JSONException ends
 * the pass and is swallowed, so a batch can come back partly rewritten.
 */
package app.executor;

import app.processor.JsonProcessor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBatchFormatter implements JsonProcessor {
    // Wraps every entry of each "data" array as {"payload": entry, "log_type": entry.service}
    @Override
    public final JSONObject process(JSONObject jsonObject) {
        try {
            JSONArray jSONArray = jsonObject.getJSONArray("list");
            if (jSONArray != null) {
                if (jSONArray.length() > 0) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        // A list item without a "data" key throws here, which ends the whole pass
                        // while earlier items stay rewritten.
                        JSONArray jSONArray2 = optJSONObject.getJSONArray("data");
                        JSONArray jSONArray3 = new JSONArray();
                        if (jSONArray2 != null) {
                            if (jSONArray2.length() > 0) {
                                int length2 = jSONArray2.length();
                                for (int i2 = 0; i2 < length2; i2++) {
                                    JSONObject optJSONObject2 = jSONArray2.optJSONObject(i2);
                                    JSONObject jSONObject = new JSONObject();
                                    jSONObject.put("payload", optJSONObject2);
                                    // opt yields null when an entry has no "service" key, and
                                    // JSONObject.put with a null value removes the key, so
                                    // log_type is then absent.
                                    jSONObject.put("log_type", optJSONObject2.opt("service"));
                                    jSONArray3.put(jSONObject);
                                }
                            }
                        }
                        // Written even when data was empty, so an empty data array is replaced by
                        // a fresh empty one.
                        optJSONObject.put("data", jSONArray3);
                    }
                }
            }
        } catch (JSONException unused) {
        }
        return jsonObject;
    }
}
