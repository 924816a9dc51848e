package app.effect.dynamic

import android.graphics.Bitmap

/**
 * 图片动态数据
 */
data class DynamicAnimImage(
    /**
     * 图片加载回调
     */
    val bitmapSupplier: () -> Bitmap?
)
