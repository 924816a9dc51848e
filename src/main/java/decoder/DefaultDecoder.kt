package decoder

import android.graphics.BitmapFactory
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo

/** The pipeline's decoder: the encoded bytes as a still bitmap, turned as the image says. */
class DefaultDecoder : ImageDecoder {
    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage? {
        val bitmap = encodedImage.inputStream?.use { BitmapFactory.decodeStream(it) } ?: return null
        return CloseableStaticBitmap.of(
            bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo,
            encodedImage.rotationAngle, encodedImage.exifOrientation
        )
    }
}
