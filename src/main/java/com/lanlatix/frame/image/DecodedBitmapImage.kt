/*
 * A concrete static-bitmap image that wraps a decoded bitmap reference with its quality info and
 * dimensions, adding nothing to its base class.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.image.BaseCloseableStaticBitmap as StaticBitmapImage
import com.facebook.common.references.CloseableReference as CloseableRef

class DecodedBitmapImage(
    bitmapRef: CloseableRef<Bitmap>,
    qualityInfo: QualityInfo,
    width: Int,
    height: Int
) : StaticBitmapImage(bitmapRef, qualityInfo, width, height)
