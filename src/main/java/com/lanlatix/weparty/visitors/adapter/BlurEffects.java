/*
 * Builds a render effect that blurs content with a fixed, equal radius.
 */
package com.lanlatix.weparty.visitors.adapter;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects {
    public static RenderEffect createBlur(Shader.TileMode tileMode) {
        // The radius of 40 applies to both the X and Y axes.
        return RenderEffect.createBlurEffect(40.0f, 40.0f, tileMode);
    }
}
