/*
 * Describes one mixable source. create makes a light item for PAG editable layers, while the JSON
 * constructor parses a full source entry with size, color, tag, font, alignment, load and fit
 * settings.
 */
package com.tencent.tcmediax.tceffectplayer.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.libtcpag.PAGLayer;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;

import org.json.JSONException;
import org.json.JSONObject;

public class MixItem {
    public String srcId;
    public String srcTag;
    public TCEffectText text;
    public String srcType;
    public String loadType;
    public int width;
    public int height;
    public String fitType;
    public Bitmap bitmap;
    public int color;
    public String style;
    public String tag;
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean loaded = false;
    public float fontSize = 0.0f;
    public int flags;
    public int textAlignment = -1;

    //[PAG]
    public PAGLayer[] layers;

    public MixItem(String srcId, String srcType, String srcTag) {
        this.srcId = srcId;
        this.srcTag = srcTag;
        this.srcType = srcType;
    }

    public static MixItem create(String srcId, String srcType) {
        // Every item made this way gets the same fixed tag string as its srcTag.
        return new MixItem(srcId, srcType, "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG");
    }

    public MixItem(JSONObject item) throws JSONException {
        this.srcId = item.getString("srcId");
        this.width = item.getInt("w");
        this.height = item.getInt("h");
        // A missing or empty "color" both fall back to black. Any other unparseable string makes
        // Color.parseColor throw IllegalArgumentException.
        String color = item.optString("color", "#000000");
        if (color.isEmpty()) {
            color = "#000000";
        }
        this.color = Color.parseColor(color);
        this.srcTag = item.getString("srcTag");
        // tag starts out equal to srcTag.
        this.tag = this.srcTag;
        fontSize = (float) item.optDouble("fontSize", 0.0f);

        this.srcType = item.getString("srcType");
        this.loadType = item.getString("loadType");
        this.fitType = item.getString("fitType");
        // An absent "textAlignment" keeps the same -1 default as the field initializer.
        this.textAlignment = item.optInt("textAlignment", -1);
        this.style = item.optString("style", "default");
    }
}
