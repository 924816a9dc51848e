/*
 * Shrinks a local video or image before upload by calling the shared compress helpers with fixed
 * settings. On success it keeps only the output file path, and it passes a failure through
 * unchanged.
 */
package com.lanlatix.weparty.oss

import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.imageselect.util.compressVideo

import app.common.base.Result2

class OssCompressor {

    // 压缩视频
    suspend fun compressVideo(path: String): Result2<String> {
        val bitrate = 400
        // The call takes an Int and a String, so it resolves to the imported helper rather than
        // back into this method.
        val result = compressVideo(bitrate, path)
        return when (result) {
            is Result2.Success -> Result2.Success(result.data.path)
            is Result2.Failed -> result
        }
    }

    // 压缩图片
    suspend fun compressImage(path: String): Result2<String> {
        // The named arguments fit only the imported helper, so this call does not recurse into
        // this method either.
        val result = compressImage(path, maxWidth = 1080, maxHeight = 2340, maxSize = 1000, quality = 50)
        return when (result) {
            is Result2.Success -> Result2.Success(result.data.path)
            is Result2.Failed -> result
        }
    }
}
