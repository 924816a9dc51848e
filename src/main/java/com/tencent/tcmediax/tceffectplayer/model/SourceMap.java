/*
 * Indexes the JSON "src" entries by srcId, building a MixItem for each one and dropping those
 * whose srcType is "unknown".
 */
package com.tencent.tcmediax.tceffectplayer.model;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceMap {
    public HashMap<String, MixItem> sources = new HashMap<>();

    public SourceMap(JSONObject config) throws JSONException {
        JSONArray sources = config.getJSONArray("src");

        int sourcesSize = sources.length();
        for (int i = 0; i < sourcesSize; i++) {
            JSONObject source = sources.getJSONObject(i);
            if (source != null) {
                MixItem source1 = new MixItem(source);
                if (!source1.srcType.equals("unknown")) {
                    // When two entries share a srcId, the later one replaces the earlier.
                    this.sources.put(source1.srcId, source1);
                }
            }
        }
    }
}
