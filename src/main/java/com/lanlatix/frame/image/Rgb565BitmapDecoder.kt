package com.lanlatix.frame.image

import android.graphics.Bitmap
import decoder.Decoder
import image.AccountSwitchFragment
import image.ApiPayload
import image.ImageResource
import options.ImageOptionsFactory
import pipeline.PipelineFactory

internal class Rgb565BitmapDecoder : Decoder {
    override fun decode(
        encodedImage: ApiPayload,
        length: Int,
        qualityInfo: AccountSwitchFragment,
        options: ImageOptionsFactory
    ): ImageResource {
        // Decodes as RGB_565, two bytes per pixel with no alpha channel, so transparent pixels are
        // lost.
        val bitmapRef = PipelineFactory.getInstance()
            .getBitmapDecoder()
            .decodeBitmap(encodedImage, Bitmap.Config.RGB_565, length, null)
        // The decoded reference is closed when this block returns; the image built inside must
        // hold its own reference to the bitmap.
        return bitmapRef.use {
            encodedImage.parseMetadata()
            val width = encodedImage.width
            encodedImage.parseMetadata()
            DecodedBitmapImage(bitmapRef, qualityInfo, width, encodedImage.height)
        }
    }
}
