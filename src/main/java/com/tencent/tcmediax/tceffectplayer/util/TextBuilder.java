/*
 * Creates the StringBuilder used by TCEffectAnimView.toString, delegating to
 * ManufacturerHelper.newBuilder.
 */
package com.tencent.tcmediax.tceffectplayer.util;

import helper.ManufacturerHelper;

public final class TextBuilder {
    public static StringBuilder createBuilder(String str) {
        return ManufacturerHelper.newBuilder(str);
    }
}
