/*
 * Loads party activity data and runs the party actions (create, edit, subscribe, close, image
 * upload) for screens. Four MutableLiveData fields hold long-lived state; each is filled by a
 * method that launches in viewModelScope, unwraps the response's inner data and posts one of three
 * values: Success, Failed(DownloadError()) when the inner data is null, or the original failure.
 * One-shot actions instead return a new SingleEventLiveData per call, and that object is bound
 * once when its coroutine finishes. Image uploads compress the file first and then pass the
 * resulting path to the app's OSS service.
 */
package com.lanlatix.weparty.party.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.DownloadError
import app.common.base.Result2
import app.party.status.PartyActivityStatusRepo
import applog.Logger
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.data.toPartyError
import com.lanlatix.weparty.party.manager.partyActivityManager as partyActivityService
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import party.activity.PartyActivityList
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribe

/**
 * Implements PartyActivityStatusRepo through getStatusLiveData and requestStatus, which both use
 * roomActivityStatus, so repo callers observe the same value this view model posts.
 */
class PartyViewModel : BaseViewModel(), PartyActivityStatusRepo {

    val activityList = MutableLiveData<Result2<PartyActivityList>>()

    val activityDetail = MutableLiveData<Result2<PartyActivitySubscribe>>()

    /**
     * 房间内派对活动状态
     */
    val roomActivityStatus = MutableLiveData<Result2<PartyActivityStatusInfo>>()

    /**
     * Filled only by getPreviewList; overlapping calls each post their own result, so the call
     * that finishes last sets the value.
     */
    val previewList = MutableLiveData<Result2<List<PartyActivityStatusInfo>>>()

    /**
     * Compresses to 702 by 304, passing 100 and 50 to compressImage unchanged. A compress failure
     * is returned as is and nothing is uploaded; otherwise the upload result is returned, and a
     * failure is logged first.
     */
    suspend fun uploadPartyCover(filePath: String): Result2<String> {
        val imageResult = filePath.compressImage(702, 304,100, 50)
        if (imageResult is Result2.Failed) {
            Logger.error("tag_party_activity", "uploadPartyCover, compress failed, filePath:$filePath", imageResult)
            return imageResult
        } else {
            // The cast assumes compressImage yields only Success or Failed; any other Result2
            // subtype would throw ClassCastException here.
            val compressFilePath = (imageResult as Result2.Success<CompressResult>).data.path
            val ossService = App.instance.ossService
            // isCompress is true only when compressImage returned a path different from the input,
            // for example a new temporary file.
            val uploadFile = UploadFile.LocalFile(
                path = compressFilePath,
                fileType = UploadFile.FileType.IMAGE,
                isDeleteAfterUploaded = true,
                scene = CommonScenes.partyScene.value,
                isCompress = filePath != compressFilePath
            )
            val result = ossService.upload(uploadFile, null)
            if (result is Result2.Failed) {
                Logger.error("tag_party_activity", "uploadPartyCover, upload failed, filePath:$filePath", result)
            }
            return result
        }
    }

    /**
     * Same flow as uploadPartyCover, but targets 702 by 240 and returns through an if-expression.
     */
    suspend fun uploadPartyBanner(filePath: String): Result2<String> {
        val imageResult = filePath.compressImage(702, 240, 100, 50)
        return if (imageResult is Result2.Failed) {
            Logger.error("tag_party_activity", "uploadPartyBanner, compress failed, filePath:$filePath", imageResult)
            imageResult
        } else {
            val compressFilePath = (imageResult as Result2.Success<CompressResult>).data.path
            val ossService = App.instance.ossService
            val uploadFile = UploadFile.LocalFile(
                path = compressFilePath,
                fileType = UploadFile.FileType.IMAGE,
                isDeleteAfterUploaded = true,
                scene = CommonScenes.partyScene.value,
                isCompress = filePath != compressFilePath
            )
            val result = ossService.upload(uploadFile, null)
            if (result is Result2.Failed) {
                Logger.error("tag_party_activity", "uploadPartyBanner, upload failed, filePath:$filePath", result)
            }
            result
        }
    }

    /**
     * Each path may be null, which skips that upload. The returned list holds (local path, remote
     * URL) pairs for successful uploads only, with the cover first. Failures are dropped, so an
     * empty list means both uploads failed or both paths were null. Example: the cover succeeds
     * and the banner fails, giving [coverFilePath to coverUrl].
     */
    fun uploadPartyImage(coverFilePath: String?, bannerFilePath: String?) : SingleEventLiveData<List<Pair<String, String>>> {
        val liveData = SingleEventLiveData<List<Pair<String, String>>>()
        viewModelScope.launch {
            val deferredCover = coverFilePath?.let { path ->
                async { uploadPartyCover(path) }
            }
            val deferredBanner = bannerFilePath?.let { path ->
                async { uploadPartyBanner(path) }
            }
            // 等待两者任务完成
            val coverUrl = deferredCover?.await()
            // Both async blocks are already running, so awaiting the cover first does not
            // serialise the two uploads.
            val bannerUrl = deferredBanner?.await()
            val resultList = mutableListOf<Pair<String, String>>()
            // The Success check also covers the null case, because a skipped upload leaves
            // coverUrl null and null is not a Result2.Success.
            coverFilePath?.let {
                if (coverUrl is Result2.Success) {
                    resultList.add(coverFilePath to coverUrl.data)
                }
            }
            bannerFilePath?.let {
                if (bannerUrl is Result2.Success) {
                    resultList.add(bannerFilePath to bannerUrl.data)
                }
            }
            // Emitted exactly once, after both awaits return.
            liveData.bindLiveValue(resultList)
        }
        return liveData
    }

    /**
     * Fetches through queryActivityReward. The outer Result2 wraps a response whose inner data may
     * be null.
     */
    fun getPartyActivityList() {
        viewModelScope.launch {
            val listResult = partyActivityService().queryActivityReward()
            if (listResult is Result2.Success) {
                val list = listResult.data.data
                // A successful call with null inner data is turned into a failure, so observers
                // only ever see Success with non-null data.
                if (list != null) {
                    activityList.setLiveValue(Result2.Success(list), postValue = true)
                } else {
                    activityList.setLiveValue(Result2.Failed(DownloadError()), postValue = true)
                }
            } else if (listResult is Result2.Failed) {
                activityList.setLiveValue(listResult, postValue = true)
            }
        }
    }

    /**
     * Success carries only true. Failures are mapped through toPartyError with true here, while
     * editPartyActivity passes false.
     */
    fun createPartyActivity(configInfo: PartyActivityConfigInfo) : SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val createResult = partyActivityService().saveActivityConfig(configInfo)
            if (createResult is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (createResult is Result2.Failed) {
                liveData.bindLiveValue(Result2.Failed(toPartyError(createResult.error, true)))
            }
        }
        return liveData
    }

    /**
     * The subscribe flag goes straight to updateActivityReminder. A failure is forwarded
     * unchanged, with no toPartyError mapping.
     */
    fun subscribePartyActivity(activityId: Long, subscribe: Boolean) : SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val subscribeResult = partyActivityService().updateActivityReminder(activityId, subscribe)
            if (subscribeResult is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (subscribeResult is Result2.Failed) {
                liveData.bindLiveValue(subscribeResult)
            }
        }
        return liveData
    }

    /**
     * Calls queryActivityEligibility. Any Success becomes Success(true) regardless of its payload,
     * and a failure is forwarded unchanged.
     */
    fun closePartyActivity(activityId: Long) : SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val closeResult = partyActivityService().queryActivityEligibility(activityId)
            if (closeResult is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (closeResult is Result2.Failed) {
                liveData.bindLiveValue(closeResult)
            }
        }
        return liveData
    }

    /**
     * Returns the field itself, not a copy, so values posted by requestStatus reach whoever holds
     * this reference.
     */
    override fun getStatusLiveData(): MutableLiveData<Result2<PartyActivityStatusInfo>> {
        return roomActivityStatus
    }

    fun getPartyActivityDetail(activityId: Long) {
        viewModelScope.launch {
            val listResult = partyActivityService().getActivityDetail(activityId)
            if (listResult is Result2.Success) {
                val list = listResult.data.data
                if (list != null) {
                    activityDetail.setLiveValue(Result2.Success(list), postValue = true)
                } else {
                    activityDetail.setLiveValue(Result2.Failed(DownloadError()), postValue = true)
                }
            } else if (listResult is Result2.Failed) {
                activityDetail.setLiveValue(listResult, postValue = true)
            }
        }
    }

    /**
     * The cache flag is passed through to the service. Success is rewrapped with the same data,
     * and a failure is forwarded unchanged.
     */
    fun getPartyActivityOfficialConfig(cache: Boolean): SingleEventLiveData<Result2<PartyActivityOfficialConfigRes>> {
        val liveData = SingleEventLiveData<Result2<PartyActivityOfficialConfigRes>>()
        viewModelScope.launch {
            val configResult = partyActivityService().getPartyActivityOfficialConfig(cache)
            if (configResult is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(configResult.data))
            } else if (configResult is Result2.Failed) {
                liveData.bindLiveValue(configResult)
            }
        }
        return liveData
    }

    /**
     * Same shape as createPartyActivity but for an existing activityId, with failures mapped
     * through toPartyError with false.
     */
    fun editPartyActivity(activityId: Long, configInfo: PartyActivityConfigInfo) : SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val editResult = partyActivityService().updateActivityConfig(activityId, configInfo)
            if (editResult is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (editResult is Result2.Failed) {
                liveData.bindLiveValue(Result2.Failed(toPartyError(editResult.error, false)))
            }
        }
        return liveData
    }

    /**
     * Results are posted with postValue = true, and overlapping requests for different room owners
     * can finish out of order; the value from the last one to finish remains.
     */
    override fun requestStatus(roomOwner: Long) {
        viewModelScope.launch {
            val roomResult = partyActivityService().queryActivityStatusInfo(roomOwner)
            if (roomResult is Result2.Success) {
                val status = roomResult.data.data
                if (status != null) {
                    roomActivityStatus.setLiveValue(Result2.Success(status), postValue = true)
                } else {
                    roomActivityStatus.setLiveValue(Result2.Failed(DownloadError()), postValue = true)
                }
            } else if (roomResult is Result2.Failed) {
                roomActivityStatus.setLiveValue(roomResult, postValue = true)
            }
        }
    }

    /**
     * 获取预览列表数据
     */
    fun getPreviewList(num: Int) {
        viewModelScope.launch {
            // num is forwarded to queryActivityStatusList without any range check here.
            val statusResult = partyActivityService().queryActivityStatusList(num)
            if (statusResult is Result2.Success) {
                val list = statusResult.data.data
                if (list != null) {
                    previewList.setLiveValue(Result2.Success(list), postValue = true)
                } else {
                    previewList.setLiveValue(Result2.Failed(DownloadError()), postValue = true)
                }
            } else if (statusResult is Result2.Failed) {
                previewList.setLiveValue(statusResult, postValue = true)
            }
        }
    }

}
