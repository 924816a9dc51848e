package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.Serializable

abstract class BitmapDecoder<T : Serializable> {

    abstract fun decode(data: T, options: BitmapFactory.Options): Bitmap?

    /**
     * 根据图片的合适的 SampleSize 解码图片
     * @param reqSize 请求的宽度，不大于0表示使用原始尺寸
     * @param data 要解码的原始数据
     */
    fun decodeSampled(reqSize: Int, data: T): Bitmap? {
        val opt = BitmapFactory.Options()
        // With reqSize at or below 0 this first pass decodes fully and is returned as is;
        // otherwise it reads only the size and yields no bitmap.
        opt.inJustDecodeBounds = reqSize > 0 // << just only fetch the size
        // RGB_565 uses 2 bytes per pixel, with no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = decode(data, opt)
        if (opt.inJustDecodeBounds) {
            // these are the original width & height of the input image
            val (origHeight, origWidth) = Pair(opt.outHeight, opt.outWidth)
            var inSampleSize = 1
            // Images no wider than reqSize keep inSampleSize 1.
            if (reqSize > 0 && origWidth > reqSize) {
                val halfWidth = origWidth / 2
                // calculate the largest inSampleSize value that is a power of 2 and keeps the
                // half width at or above the requested width.
                while ((halfWidth / inSampleSize) >= reqSize) {
                    inSampleSize *= 2
                }
            }
            opt.inSampleSize = inSampleSize
            // Must be cleared so the second pass returns pixels.
            opt.inJustDecodeBounds = false

            return decode(data, opt)
        }
        return bitmap
    }
}
