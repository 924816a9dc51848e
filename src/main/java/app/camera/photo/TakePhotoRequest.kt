package app.camera.photo

import java.io.File

/**
 * 拍照请求参数
 *
 */
data class TakePhotoRequest(
    /**
     * 拍摄的照片文件
     */
    val file: File
)
