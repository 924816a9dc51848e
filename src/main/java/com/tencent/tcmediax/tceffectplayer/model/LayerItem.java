/*
 * Reads one layer entry from JSON: the source id, draw order "z", matte type "mt" and two
 * rectangles from "frame" and "mFrame". Any missing key, or an array with fewer than four
 * integers, throws JSONException.
 */
package com.tencent.tcmediax.tceffectplayer.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tcmediax.tceffectplayer.config.PlayConfig.FrameRect;

public class LayerItem {
    public int zOrder;
    public String sourceId;
    public FrameRect frame;
    public FrameRect maskFrame;
    public int matteType;

    public LayerItem(JSONObject item) throws JSONException {
        this.sourceId = item.getString("srcId");
        this.zOrder = item.getInt("z");

        JSONArray frame = item.getJSONArray("frame");
        // Elements 0 to 3 go to FrameRect in order, the same x, y, width, height order that
        // applySize uses.
        this.frame = new FrameRect(
                frame.getInt(0),
                frame.getInt(1),
                frame.getInt(2),
                frame.getInt(3)
        );

        JSONArray maskFrame = item.getJSONArray("mFrame");
        this.maskFrame = new FrameRect(
                maskFrame.getInt(0),
                maskFrame.getInt(1),
                maskFrame.getInt(2),
                maskFrame.getInt(3)
        );

        this.matteType = item.getInt("mt");
    }
}
