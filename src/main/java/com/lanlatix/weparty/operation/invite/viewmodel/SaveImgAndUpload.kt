/*
 * Captures a view to a local file, uploads the file, and reports success only when the upload
 * returns a non-empty URL.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import android.view.View
import app.common.base.Result2 as ApiResult

suspend fun BigSupportInviteViewModel.saveImgAndUpload(shotView: View): ImageUploadResult {
    val imgPath = shotViewAndSave(shotView)
    // A null or empty path means the capture failed, so no upload is attempted.
    if (imgPath.isNullOrEmpty()) {
        return ImageUploadResult(success = false, localPath = "")
    }
    val uploadResult = uploadImg(imgPath)
    val uploadUrl = when (uploadResult) {
        is ApiResult.Failed -> null
        else -> (uploadResult as? ApiResult.Success)?.data
    }
    // The local path is still returned when the upload fails.
    if (uploadUrl.isNullOrEmpty()) {
        return ImageUploadResult(success = false, localPath = imgPath)
    }
    return ImageUploadResult(success = true, localPath = imgPath)
}
