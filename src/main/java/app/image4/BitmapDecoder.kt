/*
 * Declares how an encoded image becomes a closeable bitmap reference, with an optional variant
 * that also takes a byte length and a color space.
 */
package app.image4

import app.ref.CloseableRef

import android.graphics.Bitmap
import android.graphics.ColorSpace

import app.image3.EncodedImage

interface BitmapDecoder {
    fun decode(encodedImage: EncodedImage, bitmapConfig: Bitmap.Config): CloseableRef<Bitmap?>?
    fun decodeWithColorSpace(
        encodedImage: EncodedImage,
        bitmapConfig: Bitmap.Config,
        length: Int,
        colorSpace: ColorSpace?
    ): CloseableRef<Bitmap?>?
}
