package com.lanlatix.frame.image

import android.graphics.Bitmap
import image.AccountSwitchFragment
import image.StaticBitmapImage
import reference.CloseableRef

/**
 * A static bitmap image with explicit width and height, taken from the encoded image's parsed
 * metadata.
 */
class DecodedBitmapImage(
    bitmapRef: CloseableRef<Bitmap>,
    qualityInfo: AccountSwitchFragment,
    width: Int,
    height: Int
) : StaticBitmapImage(bitmapRef, qualityInfo, width, height)
