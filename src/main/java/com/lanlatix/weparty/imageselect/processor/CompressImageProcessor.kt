/*
 * Re-encodes an image as JPEG, lowering quality in steps until the bytes fit maxSizeKb, and writes
 * the result to a new uniquely named file under defaultSpPath. All work runs synchronously inside
 * the suspend block before the continuation resumes, so the caller decides the thread. The
 * returned path is the new file on success, and the input path when decoding or writing fails.
 */
package com.lanlatix.weparty.imageselect.processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.lanlatix.frame.storage.file.defaultSpPath
import ioutil.CloseUtils as IoUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 质量压缩
 */
class CompressImageProcessor(private val maxSizeKb: Int, private val minQuality: Int) : ImageProcessor() {

    override suspend fun process(path: String): String {
        return suspendCancellableCoroutine { cancellableCountinuation ->
            val localImgFilePath = File(defaultSpPath, UUID.randomUUID().toString() + ".jpg").absolutePath
            val bitmap = BitmapFactory.decodeFile(path)
            var output = path
            if (bitmap != null) {
                val baos = ByteArrayOutputStream()
                // Quality always starts at 70. With minQuality 30 the loop can try 60, 50, 40, 30
                // and then 20, because the bound is checked before each decrease. Size is compared
                // in whole kilobytes, so 1,535 bytes counts as 1 KB.
                var quality = 70
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

                val originSize = baos.toByteArray().size
                // 循环判断如果压缩后图片是否大于maxSizeKb,大于继续压缩
                while (baos.toByteArray().size / 1024 > maxSizeKb && quality >= minQuality) {
                    // 重置baos即清空baos
                    baos.reset()
                    // 每次都减少10
                    quality -= 10
                    // 这里压缩quality%，把压缩后的数据存放到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                }
                val size = baos.toByteArray().size

                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(localImgFilePath)
                    fos.write(baos.toByteArray())
                    // 回调output
                    output = localImgFilePath
                } catch (e: Exception) {
                    Log.e("ImageUtil", "compressImage, error:$e")
                } finally {
                    IoUtils.closeQuietly(fos)
                }
            }
            // 回调output
            if (cancellableCountinuation.isActive) {
                cancellableCountinuation.resume(output)
            }
        }
    }

}
