/*
 * Submits user reports to ReportApi in three ways and publishes each outcome once through
 * reportResult: a single report, a report with uploaded picture and video evidence, and a batch of
 * reports for family groups. The evidence path uploads files concurrently through ossService. It
 * caches the local path to returned URL in two maps held by this instance, so a retry on the same
 * view model uploads only the files that have not yet succeeded. setReportItems stores the reason
 * list and signals itemListUpdated.
 */
package com.lanlatix.weparty.userprotect.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonUploadResourceError
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.userprotect.data.ExtraParams
import com.lanlatix.weparty.module.userprotect.data.ReportType
import app.report3.UserReportInfo
import app.report2.ReportApi
import androidx.lifecycle.viewModelScope
import com.lanlatix.weparty.userprotect.data.IdNoExistError
import applog.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel() {
    
    /**
     * Created on first use, which happens inside the first report call.
     */
    private val reportService by lazy { App.instance.networkService.create(ReportApi::class.java) }
    val itemListUpdated = MutableLiveData<Boolean>()
    val uploadState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val reportResult = MutableLiveData<Result2<Any>>()

    // 获取的举报原因列表
    var itemList: List<String>? = null

    // 被举报的用户
    var reportedUser: UserInfo? = null

    // 设置举报原因列表
    fun setReportItems(reportType: ReportType, list: List<String>?) {
        itemList = list
        // Set to true on every call, even when the list is null, so observers re-read itemList.
        itemListUpdated.setLiveValue(true, true)
    }

    /**
     * Maps a local picture path to the URL from its successful upload. Entries are never removed,
     * so they persist across calls.
     */
    private val uploadedPictureUrls = HashMap<String, String>()

    /**
     * Same cache as above, for video paths.
     */
    private val uploadedVideoUrls = HashMap<String, String>()


    /**
     * Uploads only uncached evidence, then sends one report whose picture and video fields are
     * JSON arrays of URLs in the order of the input lists.
     */
    fun reportUserWithEvidences(
        reportUid: Long,
        reportType: ReportType,
        reason: Int,
        evidencePictures: ArrayList<String>,
        evidenceVideos: ArrayList<String>,
    ) {
        viewModelScope.launch {
            // 已上传过的文件不再重复上传
            val filterPicturesDeferred: MutableList<String> = ArrayList()
            // Only the cache is checked, so an uncached path listed twice is uploaded twice.
            for (url in evidencePictures) {
                if (!uploadedPictureUrls.containsKey(url)) {
                    filterPicturesDeferred.add(url)
                }
            }
            // Each upload runs as its own async child of viewModelScope. Both pictures and videos
            // start before anything is awaited, so all uploads overlap.
            val picturesDeferred = filterPicturesDeferred.map {
                async {
                    App.instance.ossService.upload(
                        UploadFile.LocalFile(
                            it,
                            UploadFile.FileType.IMAGE,
                            "",
                            true,
                            CommonScenes.reportScene.value,
                            false,
                        ),
                        null
                    )
                }
            }
            val filterVideosDeferred: MutableList<String> = ArrayList()
            for (url in evidenceVideos) {
                if (!uploadedVideoUrls.containsKey(url)) {
                    filterVideosDeferred.add(url)
                }
            }
            val videosDeferred = filterVideosDeferred.map {
                async {
                    App.instance.ossService.upload(
                        UploadFile.LocalFile(
                            it,
                            UploadFile.FileType.VIDEO,
                            "",
                            true,
                            CommonScenes.reportScene.value,
                            false,
                        ),
                        null
                    )
                }
            }

            var successCount = 0
            // awaitAll keeps the order of the deferred list, so the index matches
            // filterPicturesDeferred. Successes are cached even when another upload fails.
            picturesDeferred.awaitAll().forEachIndexed { index, result ->
                if (result is Result2.Success) {
                    successCount++
                    uploadedPictureUrls[filterPicturesDeferred[index]] = result.data
                }
            }
            var successVideoCount = 0
            videosDeferred.awaitAll().forEachIndexed { index, result ->
                if (result is Result2.Success) {
                    successVideoCount++
                    uploadedVideoUrls[filterVideosDeferred[index]] = result.data
                }
            }
            // Example: three new pictures with two successes gives 2 != 3, so the call ends with
            // CommonUploadResourceError and no report is sent. A retry would then upload just the
            // one remaining picture.
            if (filterPicturesDeferred.size != successCount) {
                setReportResult(Result2.Failed(CommonUploadResourceError()))
                return@launch
            }
            if (filterVideosDeferred.size != successVideoCount) {
                setReportResult(Result2.Failed(CommonUploadResourceError()))
                return@launch
            }
            // Every input path is cached at this point, so the map yields URLs in input order. A
            // null from toJson2 becomes an empty string.
            val picturesJson = evidencePictures.map { uploadedPictureUrls[it] }.toJson2() ?: ""
            val videosJson = evidenceVideos.map { uploadedVideoUrls[it] }.toJson2() ?: ""

            // Picture JSON goes in the fourth argument, the reason index as a string in the fifth,
            // and video JSON in the sixth.
            val reportInfo = UserReportInfo(
                reportType.value, reportUid, "", picturesJson, reason.toString(), videosJson, ""
            )
            val result = reportService.reportUser(reportInfo)
            when (result) {
                is Result2.Success -> {
                    setReportResult(Result2.Success(true))
                }
                is Result2.Failed -> {
                    // A NOT_REGISTER server code is turned into IdNoExistError. All other failures
                    // are passed on unchanged.
                    val customError =
                        if (result.error.serverCode == ServerCode.NOT_REGISTER.code) {
                            IdNoExistError()
                        } else {
                            result.error
                        }
                    setReportResult(Result2.Failed(customError))
                }
            }
        }
    }

    // 举报用户，reportUid是被举报的用户、reportType举报的类型、reason举报的原因Index
    fun reportUser(reportUid: Long, reportType: ReportType, reason: Int, itemList: List<String>?, reportFrom: Int?) {
        // A zero uid is only logged; the request is still sent.
        if (reportUid == 0L) {
            Logger.e("tag_report", " report uid is 0, reportFrom:$reportFrom:", null)
        }
        viewModelScope.launch {
            // For chat reports the item list JSON goes in the third field; for every other type it
            // goes in the fourth.
            val reportInfo: UserReportInfo = when(reportType) {
                ReportType.IM_CHAT,
                ReportType.ROOM_CHAT -> {
                    UserReportInfo(
                        reportType.value, reportUid, itemList.toJson2() ?: "", "",
                        reason.toString(), "", ""
                    )
                }
                else -> {
                    UserReportInfo(
                        reportType.value, reportUid, "", itemList.toJson2() ?: "",
                        reason.toString(), "", ""
                    )
                }
            }
            val result = reportService.reportUser(reportInfo)
            if (result is Result2.Success) {
                setReportResult(Result2.Success(true))
            } else if (result is Result2.Failed) {
                // Unlike the evidence path, NOT_REGISTER is not remapped here.
                setReportResult(result)
            }
        }
    }

    /**
     * Sends one request per outer map entry, all concurrently. The outer key is sent as the
     * reported uid and the inner map keys as a JSON list. ExtraParams also carries the family id
     * and name and the inner map with its values turned to strings.
     */
    fun reportGroupUser(
        map: HashMap<Long, HashMap<Long, String>>,
        reportType: ReportType,
        reason: Int,
    ) {
        viewModelScope.launch {
            val list = map.map { group ->
                val reportInfo: UserReportInfo = UserReportInfo(
                        reportType.value, group.key, group.value.keys.toList().toJson2() ?: "",
                        "",
                        reason.toString(), "",
                        ExtraParams(
                            FamilyModule.familyId,
                            FamilyModule.myFamily?.name,
                            group.value.mapKeys { it.key }.mapValues { it.value.toString() }.toMutableMap()
                        ).toJson2() ?: ""
                    )
                async {
                    reportService.reportUser(reportInfo)
                }
            }
            val results = list.awaitAll()
            // Any non-success collapses into a single Failed(DownloadError) that does not say
            // which group failed. An empty map sends nothing and reports success.
            if (results.any { it !is Result2.Success }){
                setReportResult(Result2.Failed(DownloadError()))
                return@launch
            }
            setReportResult(Result2.Success(true))
        }
    }

    /**
     * All three report paths publish only through this method.
     */
    private fun setReportResult(result: Result2<Any>) {
        reportResult.setLiveValue(result, true)
    }
}
