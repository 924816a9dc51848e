/*
 * Wraps a loaded PAG file. The constructor records its bounds and builds one MixItem per editable
 * image index and per editable text index, attaching the layers found for that index. buildMixInfo
 * reports the text contents and the image slots as a TCEffectAnimInfo.MixInfo.
 */
package com.tencent.tcmediax.tceffectplayer.config;

import android.graphics.RectF;

import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGImageView;
import com.tencent.libtcpag.PAGLayer;
import com.tencent.libtcpag.PAGText;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.model.MixItem;
import com.tencent.tcmediax.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MixConfig extends PluginConfig {
    private static final String TAG = "TCEffect.Config.PAG";

    public final RectF bounds;
    /**
     * Holds image items first, then text items. Each srcId is its index as a string, so ids repeat
     * across the two kinds and only srcType ("img" or "txt") tells them apart.
     */
    public final List<MixItem> layers = new ArrayList<>();
    public final PAGFile file;
    public PAGImageView imageView;

    public MixConfig(final PAGFile pagFile) {
        this.file = pagFile;
        this.bounds = pagFile.getBounds();
        final int imageCount = pagFile.numImages();
        final int textCount = pagFile.numTexts();

        Log.i(TAG, "PAGAnimConfig numImages :" + imageCount);
        Log.i(TAG, "PAGAnimConfig numTexts  :" + textCount);

        for (int i = 0; i < imageCount; i++) {
            // Image lookups pass 5 as the second argument, while text lookups below pass 3.
            PAGLayer[] layers = pagFile.getLayersByEditableIndex(i, 5);
            MixItem item = MixItem.create(String.valueOf(i), "img");
            item.layers = layers;
            this.layers.add(item);
        }

        for (int i = 0; i < textCount; i++) {
            PAGLayer[] textLayers = pagFile.getLayersByEditableIndex(i, 3);
            MixItem item = MixItem.create(String.valueOf(i), "txt");
            item.layers = textLayers;
            this.layers.add(item);
        }
    }

    /**
     * build the MixInfo object from cur data
     *
     * @return MixInfo object
     */
    public TCEffectAnimInfo.MixInfo buildMixInfo() {
        // Returns null when there is no file, or when the file has neither texts nor images.
        if (file == null) return null;
        ArrayList<TCEffectAnimInfo.MixInfo.MixItem> textItems = null;
        int textCount = file.numTexts();
        // A list stays null when its count is zero, so MixInfo can receive one null list next to a
        // filled one.
        if (textCount > 0) {
            textItems = new ArrayList<>();
            for (int i = 0; i < textCount; i++) {
                PAGText text = file.getTextData(i);
                TCEffectAnimInfo.MixInfo.MixItem item = new TCEffectAnimInfo.MixInfo.MixItem(Integer.toString(i), "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", text.text);
                textItems.add(item);
            }
        }

        ArrayList<TCEffectAnimInfo.MixInfo.MixItem> imageItems = null;
        int imageCount = file.numImages();
        if (imageCount > 0) {
            imageItems = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                // Image entries carry empty content, so only their index is reported.
                TCEffectAnimInfo.MixInfo.MixItem item = new TCEffectAnimInfo.MixInfo.MixItem(Integer.toString(i), "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", "");
                imageItems.add(item);
            }
        }

        if (textItems != null || imageItems != null) {
            return new TCEffectAnimInfo.MixInfo(textItems, imageItems);
        }
        return null;
    }
}
