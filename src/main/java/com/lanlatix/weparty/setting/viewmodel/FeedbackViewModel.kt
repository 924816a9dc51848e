/*
 * Submits a user feedback form. A coroutine builds the request and uploads any local photos not
 * yet uploaded, in parallel, to object storage. It then attaches the resulting URLs as JSON, posts
 * the request and reports the outcome through feedbackState. Uploaded URLs are cached per local
 * path across calls, so a retry after a partial upload failure only uploads the photos that failed
 * before.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.settings.FeedbackPhotoItemData
import app.settings.FeedbackReq
import applog.Logger
import api.FeedbackService
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import com.lanlatix.weparty.setting.data.FeedbackPhotoPartlyUploadError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class FeedbackViewModel : BaseViewModel() {

    /**
     * Set to Failed(FeedbackPhotoPartlyUploadError) when any upload fails, to the server's Failed
     * result, or to Success(true) after a successful submit.
     */
    val feedbackState = MutableLiveData<Result2<*>>()

    private val feedbackHttpService by lazy {
        App.instance.networkService.create(FeedbackService::class.java)
    }

    // local photo path -> uploaded url
    private val uploadedUrls = HashMap<String, String>()

    fun submitFeedback(
        issueType: FeedBackIssueType,
        problemDesc: String,
        imageList: ArrayList<FeedbackPhotoItemData>?,
        contact: String?,
        source: Int?
    ) {
        viewModelScope.launch {
            val feedbackReq = FeedbackReq(
                deviceId = App.instance.deviceIdService.getDeviceId(),
                contact = contact,
                desc = problemDesc,
                issueType = issueType.value,
                newDeviceId = App.instance.deviceIdService.requestDeviceId(),
                source = source
            )
            val uploadTaskUrls = mutableListOf<String>()
            // Entries flagged isAddBtn and paths already cached in uploadedUrls are skipped, so
            // they are not uploaded again.
            imageList?.forEach {
                it.photoPath?.let { path ->
                    if (!it.isAddBtn && !uploadedUrls.containsKey(path)) {
                        uploadTaskUrls.add(path)
                    }
                }
            }
            val taskList = mutableListOf<Deferred<Result2<String>>>()
            uploadTaskUrls.forEach { path ->
                val task = async {
                    App.instance.ossService.upload(
                        UploadFile.LocalFile(
                            path = path,
                            fileType = UploadFile.FileType.IMAGE,
                            scene = CommonScenes.feedbackScene.value,
                            isCompress = true
                        ), null
                    )
                }
                taskList.add(task)
            }
            val results = taskList.map { it.await() }
            var successCount = 0
            // results and uploadTaskUrls share indices. Successes are cached even when other
            // uploads fail. For example, if two of three uploads succeed, both are cached,
            // successCount 2 differs from 3, and the request is never sent.
            results.forEachIndexed { index, result ->
                val path = uploadTaskUrls[index]
                if (result is Result2.Success<String>) {
                    successCount++
                    uploadedUrls[path] = result.data
                }
            }
            if (successCount != uploadTaskUrls.size) {
                //不是所有任务都成功
                setLiveValue(feedbackState, Result2.Failed(FeedbackPhotoPartlyUploadError()), true)
                return@launch
            }
            val uploadedFilePaths = mutableListOf<String>()
            // Items that already carry photoUrl are used as they are. Otherwise photoUrl is filled
            // from the cache, so later calls see the item as done. Items with neither a URL nor a
            // cached path add nothing.
            imageList?.forEach {
                val url = it.photoUrl
                if (url == null) {
                    val uploadedUrl = uploadedUrls[it.photoPath]
                    if (uploadedUrl != null) {
                        it.photoUrl = uploadedUrl
                        uploadedFilePaths.add(uploadedUrl)
                    }
                } else {
                    uploadedFilePaths.add(url)
                }

            }
            // The image list is set only when at least one URL exists. A null JSON result falls
            // back to an empty string.
            if (uploadedFilePaths.isNotEmpty()) {
                feedbackReq.setImageList(toJson2(uploadedFilePaths) ?: "")
            }
            val result = feedbackHttpService.submit(feedbackReq)
            Logger.log(tag = "tag_feedback", msg = "send feedback", extra = result)
            // Any other Result2 subtype leaves feedbackState unchanged.
            when (result) {
                is Result2.Success -> {
                    setLiveValue(feedbackState, Result2.Success(true), true)
                }

                is Result2.Failed -> {
                    setLiveValue(feedbackState, result, true)
                }

                else -> {}
            }
        }
    }

}
