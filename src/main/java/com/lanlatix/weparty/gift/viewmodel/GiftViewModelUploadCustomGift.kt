/*
 * Uploads an optional cover image and an optional video for a custom gift in parallel, then
 * registers the gift with the gift manager and posts the outcome to the given live data. Both
 * uploads run as children of one coroutineScope, which finishes only after both uploads finish. A
 * cover failure is checked first, then a video failure; either one is posted unchanged and ends
 * the flow. A failure from registering the gift is passed through mapServerError before it is
 * posted.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.base.Result2
import androidx.lifecycle.LiveData
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.gift.data.mapServerError
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun GiftViewModel.uploadCustomGiftAndSend(
    coverPath: String?, videoPath: String?, effectUrl: String, liveData: LiveData<Result2<Any?>>,
    animType: Int, resourceId: Long?
) {
    coroutineScope {
        var uploadPicResultDeferred: Deferred<Result2<String>>? = null
        var uploadVideoResultDeferred: Deferred<Result2<String>>? = null
        // A null or empty path skips that upload and leaves its deferred null, so its result is
        // treated as absent below.
        if (coverPath?.isNotEmpty() == true) {
            uploadPicResultDeferred = async {
                App.instance.ossService.upload(
                    UploadFile.LocalFile(
                        coverPath,
                        UploadFile.FileType.IMAGE,
                        "",
                        true,
                        CommonScenes.giftScene.value,
                        false
                    ),
                    null
                )
            }
        }
        if (videoPath?.isNotEmpty() == true) {
            uploadVideoResultDeferred = async {
                App.instance.ossService.upload(
                    UploadFile.LocalFile(
                        videoPath,
                        UploadFile.FileType.VIDEO,
                        "",
                        true,
                        CommonScenes.giftScene.value,
                        false
                    ),
                    null
                )
            }
        }

        var cover = ""
        // Both uploads are awaited before either result is checked, so a failed cover still waits
        // for the video upload.
        val uploadPicResult = uploadPicResultDeferred?.await()
        val uploadVideoResult = uploadVideoResultDeferred?.await()
        when (uploadPicResult) {
            is Result2.Success -> cover = uploadPicResult.data
            is Result2.Failed -> {
                liveData.setLiveValue(uploadPicResult, true)
                return@coroutineScope
            }
            else -> {}
        }
        // The effect URL is used unless a video was uploaded, in which case the uploaded URL
        // replaces it.
        var anima = effectUrl
        when (uploadVideoResult) {
            is Result2.Success -> anima = uploadVideoResult.data
            is Result2.Failed -> {
                liveData.setLiveValue(uploadVideoResult, true)
                return@coroutineScope
            }
            else -> {}
        }

        // Empty values are sent as null; for example, with no cover path, no video and an empty
        // effect URL, both cover and animation go as null.
        when (val ret = giftManager.uploadCustomGift(
            animType, cover.takeIf { it.isNotEmpty() }, anima.takeIf { it.isNotEmpty() }, resourceId
        )) {
            is Result2.Success -> liveData.setLiveValue(ret, true)
            is Result2.Failed -> liveData.setLiveValue(Result2.Failed(mapServerError(ret.error)), true)
        }
    }
}
