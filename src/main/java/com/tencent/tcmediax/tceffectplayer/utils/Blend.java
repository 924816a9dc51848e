/*
 * A native result of 1 means source-alpha blending is enabled; any other value means it is not.
 */
package com.tencent.tcmediax.tceffectplayer.utils;

public class Blend {
    public static boolean isBlendSrcAlphaEnabled() {
        return _enableBlendSrcAlpha() == 1;
    }

    private static native int _enableBlendSrcAlpha();
}
