/*
 * Decodes encoded JPEG data into an RGB_565 bitmap through the pipeline's shared platform decoder
 * and wraps the result as a DecodedBitmapImage.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import com.facebook.imagepipeline.decoder.ImageDecoder as Decoder
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.CloseableImage as ImageResource
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory as PipelineFactory

internal class Rgb565BitmapDecoder : Decoder {
    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): ImageResource {
        // The non-null assertion throws if the platform decoder returns no bitmap reference for
        // this input.
        val bitmapRef = PipelineFactory.getInstance()
            .getPlatformDecoder()
            .decodeJPEGFromEncodedImage(encodedImage, Bitmap.Config.RGB_565, null, length)!!
        // use closes bitmapRef once the image is built. parseMetaData runs before each metadata
        // read, so both values come from the parsed header.
        return bitmapRef.use {
            encodedImage.parseMetaData()
            val width = encodedImage.rotationAngle
            encodedImage.parseMetaData()
            DecodedBitmapImage(bitmapRef, qualityInfo, width, encodedImage.exifOrientation)
        }
    }
}
