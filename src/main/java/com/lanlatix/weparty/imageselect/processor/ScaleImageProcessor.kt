/*
 * Downsizes an image whose reported width or height exceeds maxWidth or maxHeight, corrects EXIF
 * rotation on the downsampled bitmap, and saves it as JPEG in a new uniquely named file under
 * defaultSpPath. Images within both limits are returned by their original path, with nothing
 * written. All work runs synchronously before resuming, and the input path is returned when no
 * bitmap could be produced.
 */
package com.lanlatix.weparty.imageselect.processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.lanlatix.frame.storage.file.defaultSpPath
import com.lanlatix.frame.util.ImageUtils
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 缩放图片
 */
class ScaleImageProcessor(private val maxWidth: Int, private val maxHeight: Int) : ImageProcessor() {

    /**
     * todo：?如何动态决策这个值?
     */
    private val inSampleSize = 2

    override suspend fun process(path: String): String {
        return suspendCancellableCoroutine { cancellableCountinuation ->
            var output = path
            val imageSize = ImageUtils.getImageSize(path)
            val localImgFilePath = File(defaultSpPath, UUID.randomUUID().toString() + ".jpg").absolutePath
            var bitmap: Bitmap?
            if (imageSize.first > maxWidth || imageSize.second > maxHeight) {
                // 1. 某一边超过最大的阈值，需要做缩略图
                val factory = BitmapFactory.Options()
                factory.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, factory)
                // Bounds are read again from the file itself. If both are strictly under the
                // limits, the image is decoded whole and saved without rotation correction.
                if (factory.outWidth < maxWidth && factory.outHeight < maxHeight) {
                    // 2. 尺寸没有超过最大上限，直接拷贝
                    bitmap = BitmapFactory.decodeFile(path)
                } else {
                    // 缩放,以宽或者高哪边超过阈值更多为准
                    if (factory.outWidth.toFloat() / maxWidth < factory.outHeight.toFloat() / maxHeight) {
                        // The side with the larger ratio to its limit drives the decode. For
                        // 4000x3000 with limits 1080x1920, 4000/1080≈3.70 beats 3000/1920≈1.56, so
                        // the width branch below runs.
                        bitmap = ImageUtils.decodeSampled(path, 1, maxHeight, inSampleSize)
                    } else {
                        bitmap = ImageUtils.decodeSampled(path, 0, maxWidth, inSampleSize)
                    }
                    val bitmap1 = bitmap
                    if (bitmap1 != null) {
                        // 校正旋转角度
                        try {
                            val exif = ExifInterface(path)
                            val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                            val degree = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                            // Only 90, 180 and 270 cause a rotation. Mirrored or unknown
                            // orientations stay as decoded, and an IOException while reading EXIF
                            // keeps the unrotated bitmap.
                            if (degree != 0) {
                                val matrix1 = Matrix()
                                matrix1.postRotate(degree.toFloat())  // 旋转进行纠正
                                bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.width, bitmap1.height, matrix1, true)
                            }
                        } catch (e: IOException) {
                        }
                    }
                }
                // A null decode leaves output as the original path.
                if (bitmap != null) {
                    ImageUtils.saveJpeg(bitmap, localImgFilePath)
                    output = localImgFilePath
                }
            }

            // 回调output
            if (cancellableCountinuation.isActive) {
                cancellableCountinuation.resume(output)
            }
        }
    }

}
