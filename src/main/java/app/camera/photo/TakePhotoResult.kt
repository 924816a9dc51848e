package app.camera.photo

/**
 * 拍照返回结果
 *
 */
data class TakePhotoResult(val resultCode: Int)
