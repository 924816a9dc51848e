/*
 * Backs the super-admin punishment screens: it supplies the fixed lists of punishment reasons and
 * operations, fetches the admin's penalty record, and submits penalties against a room or a user.
 * Each public method returns a fresh SingleEventLiveData at once and fills it later from a
 * coroutine in viewModelScope, so callers must observe the returned object. Before penalizing,
 * evidence files are uploaded in parallel through the app's OSS service, and the resulting remote
 * URLs are cached per local path in two maps. Those maps persist across calls, so a retry uploads
 * only the files that have not yet succeeded.
 */
package com.lanlatix.weparty.superadmin.viewmodel

import app.admin.toSuperAdminError
import androidx.lifecycle.viewModelScope
import app.report2.ReportApi
import applog.Logger
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.constant.SuperAdminPenalizeUserUploadResourceError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.network.model.SocketResponse
import app.report.model.PenalizeRoomReq
import app.report.model.PenalizeUserReq
import app.report.model.SuperAdminPenalty
import penalty.data.PunishmentOperationItem
import penalty.data.PunishmentReasonItem
import app.report3.UserReportInfo
import resource.ResourceUtils
import app.common.base.Result2

/**
 * Holds evidence-upload caches and the admin uid for as long as the ViewModel lives, so repeated
 * submissions from one screen share them.
 */
class SuperAdminViewModel : BaseViewModel() {

    /**
     * Created on first access, so merely constructing the ViewModel does not touch the network
     * service.
     */
    private val superAdminHttpService by lazy {
        App.instance.networkService.create(ReportApi::class.java)
    }

    /**
     * Maps a local picture path to the remote URL returned by a successful upload; entries are
     * only added, never removed, which is what lets a retry skip files uploaded earlier.
     */
    private val _uploadedPicUrls = HashMap<String, String>()
    /**
     * Same role as the picture cache, for evidence videos.
     */
    private val _uploadedVideoUrls = HashMap<String, String>()

    /**
     * Sent as reportId in both penalize requests; if nothing sets it, the request carries null.
     */
    var adminUid: Long? = null

    /**
     * Emits a fixed list of six reasons with localized labels; the list order is the order the
     * caller receives.
     */
    fun loadPunishmentReasons(): SingleEventLiveData<List<PunishmentReasonItem>> {
        val liveData = SingleEventLiveData<List<PunishmentReasonItem>>()
        viewModelScope.launch {
            // The value is bound inside the coroutine, after the LiveData has already been
            // returned, so an observer attached right after the call still receives it.
            bindLiveValue(
                liveData, listOf(
                    PunishmentReasonItem(
                        PunishmentReasonType.PORN,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_porn)
                    ),
                    PunishmentReasonItem(
                        PunishmentReasonType.MALICIOUS_INSULTS,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_malicious_insults)
                    ),
                    PunishmentReasonItem(
                        PunishmentReasonType.SWINDLE,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_swindle)
                    ),
                    PunishmentReasonItem(
                        PunishmentReasonType.VIOLENCE_BLOOD_GORE,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_violence_blood_gore)
                    ),
                    PunishmentReasonItem(
                        PunishmentReasonType.ADS,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_ads)
                    ),
                    PunishmentReasonItem(
                        PunishmentReasonType.HARASSMENT,
                        ResourceUtils.getString(R.string.super_admin_punishment_reason_harassment)
                    ),
                )
            )
        }
        return liveData
    }

    /**
     * Emits a fixed list of eight operations; penalizeRoom and penalizeUser later send each chosen
     * operation's type as a string.
     */
    fun loadPunishmentOperations(): SingleEventLiveData<List<PunishmentOperationItem>> {
        val liveData = SingleEventLiveData<List<PunishmentOperationItem>>()
        viewModelScope.launch {
            // The UNDERAGE label comes from the app module's R class rather than this module's, so
            // that string must exist there.
            bindLiveValue(
                liveData, listOf(
                    PunishmentOperationItem(
                        PunishmentOperationType.REPLACE_ROOM_IMG,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_img)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.REPLACE_ROOM_NAME,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_name)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.REPLACE_USER_IMG,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_img)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.REPLACE_USERNAME,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_name)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.REPLACE_USER_PROFILE,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_delete_user_profile)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.BLOCK_USER_24_HOUR,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_block_user_24_hour)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.BLOCK_ROOM,
                        ResourceUtils.getString(R.string.super_admin_punishment_operation_block_room)
                    ),
                    PunishmentOperationItem(
                        PunishmentOperationType.UNDERAGE,
                        ResourceUtils.getString(com.lanlatix.weparty.R.string.report_reason_underage)
                    ),
                )
            )
        }
        return liveData
    }

    /**
     * Requests the admin's penalty records; the LiveData receives a value only when the call
     * succeeds and its payload data is non-null.
     */
    fun loadSuperAdminPenalty(): SingleEventLiveData<SuperAdminPenalty> {
        val liveData = SingleEventLiveData<SuperAdminPenalty>()
        viewModelScope.launch {
            val res = superAdminHttpService.superAdminPenaltyRecords()
            // A failed result is dropped silently, so observers see nothing rather than an error.
            if (res is Result2.Success) {
                res.data.data?.let {
                    bindLiveValue(
                        liveData, it
                    )
                }
            }
        }
        return liveData
    }

    /**
     * Uploads any not-yet-uploaded evidence, then sends a room penalty with the evidence URLs as
     * JSON strings; the result, or an upload or mapped API error, is emitted once.
     */
    fun penalizeRoom(
        roomId: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>
    ): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        // Steps run in order: start all uploads, await them, cache the successes, stop if any
        // failed, then build URL lists and call the API.
        viewModelScope.launch {

            //upload image
            val uploadPicPaths = evidencePictures.filter { item -> !_uploadedPicUrls.containsKey(item) }
            // Every upload is started with async before any await, so pictures and videos upload
            // concurrently; a path repeated in the input starts one upload per occurrence because
            // the filter only checks the cache.
            val uploadPicTasks = uploadPicPaths.map { item ->
                async {
                    App.instance.ossService
                        .upload(
                            UploadFile.LocalFile(
                                item,
                                UploadFile.FileType.IMAGE,
                                "",
                                true,
                                CommonScenes.adminScene.value,
                                false,
                            ),
                            null
                        )
                }
            }
            //upload videos
            val uploadVideoPaths = evidenceVideos.filter { item -> !_uploadedVideoUrls.containsKey(item) }
            val uploadVideoTasks = uploadVideoPaths.map { item ->
                async {
                    App.instance.ossService
                        .upload(
                            UploadFile.LocalFile(
                                item,
                                UploadFile.FileType.VIDEO,
                                "",
                                true,
                                CommonScenes.adminScene.value,
                                false,
                            ),
                            null
                        )
                }
            }

            // Written only inside the result loops below as a temporary for each successful URL.
            var remoteUrl: String

            // Awaiting pictures before videos only orders the result handling; the video uploads
            // are already running.
            val uploadPicResult = uploadPicTasks.awaitAll()
            var uploadPicCount = 0
            // uploadPicResult is index-aligned with uploadPicPaths, which is how each URL is
            // matched back to its local path.
            uploadPicResult.forEachIndexed { index, item ->
                val path = uploadPicPaths[index]
                // Only successes are counted and cached; a failed upload leaves its path out of
                // the cache so the next call will try it again.
                if (item is Result2.Success) {
                    uploadPicCount += 1
                    remoteUrl = item.data
                    _uploadedPicUrls[path] = remoteUrl
                }
            }
            val uploadVideoResult = uploadVideoTasks.awaitAll()
            var uploadVideoCount = 0
            uploadVideoResult.forEachIndexed { index, item ->
                val path = uploadVideoPaths[index]
                if (item is Result2.Success) {
                    uploadVideoCount += 1
                    remoteUrl = item.data
                    _uploadedVideoUrls[path] = remoteUrl
                }
            }

            // Checked after both result loops, so successes from a partly failed batch stay
            // cached. Example: three new pictures, two succeed, so the count is 2 against 3 and a
            // failure is emitted; a retry uploads only the third.
            if (uploadPicPaths.size != uploadPicCount) {
                bindLiveValue(
                    liveData, Result2.Failed(SuperAdminPenalizeUserUploadResourceError())
                )
                return@launch
            }

            // A video shortfall is reported with the same upload error type as a picture
            // shortfall.
            if (uploadVideoPaths.size != uploadVideoCount) {
                bindLiveValue(
                    liveData, Result2.Failed(SuperAdminPenalizeUserUploadResourceError())
                )
                return@launch
            }

            // Built from the full evidence list, not just this call's uploads, so URLs cached by
            // earlier calls are included in the caller's original order.
            val picRemoteUrls = evidencePictures.map { item ->
                _uploadedPicUrls[item]
            }

            // If toJson2 returns null, an empty string is sent instead of failing the request.
            val reportImage = picRemoteUrls.toJson2() ?: ""

            val videoRemoteUrls = evidenceVideos.map { item ->
                _uploadedVideoUrls[item]
            }

            val reportVideos = videoRemoteUrls.toJson2() ?: ""

            // Each operation is sent as the string form of its type, while the reason is passed as
            // its raw type value.
            val res = superAdminHttpService.penalizeRoom(
                PenalizeRoomReq(
                    roomId = roomId,
                    operations = operations.map { it.type.toString() },
                    reason = reason.type,
                    imgList = reportImage,
                    videoList = reportVideos,
                    reportId = adminUid
                )
            )
            // The log tag and message match penalizeUser's, so room penalties appear under the
            // same tag.
            Logger.log("tag_super_admin_user_penalty", "penalizeUser", res)
            // API failures are converted with toSuperAdminError before emission; successes pass
            // through unchanged.
            bindLiveValue(
                liveData, when (res) {
                    is Result2.Failed -> Result2.Failed(res.error.toSuperAdminError())
                    is Result2.Success -> res
                }
            )
        }
        return liveData
    }

    /**
     * Same upload-then-submit flow as penalizeRoom, but targets a user, and canPenalize chooses
     * between applying a penalty and filing a report.
     */
    fun penalizeUser(
        uid: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>,
        canPenalize: Boolean,
    ): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        // The upload, caching and failure checks below match penalizeRoom and share the same two
        // caches, so files uploaded for a room penalty are not uploaded again for a user penalty.
        viewModelScope.launch {

            //upload image
            val uploadPicPaths = evidencePictures.filter { item -> !_uploadedPicUrls.containsKey(item) }
            // Every upload starts before any await, so pictures and videos run in parallel.
            val uploadPicTasks = uploadPicPaths.map { item ->
                async {
                    App.instance.ossService
                        .upload(
                            UploadFile.LocalFile(
                                item,
                                UploadFile.FileType.IMAGE,
                                "",
                                true,
                                CommonScenes.adminScene.value,
                                false,
                            ),
                            null
                        )
                }
            }
            //upload videos
            val uploadVideoPaths = evidenceVideos.filter { item -> !_uploadedVideoUrls.containsKey(item) }
            val uploadVideoTasks = uploadVideoPaths.map { item ->
                async {
                    App.instance.ossService
                        .upload(
                            UploadFile.LocalFile(
                                item,
                                UploadFile.FileType.VIDEO,
                                "",
                                true,
                                CommonScenes.adminScene.value,
                                false,
                            ),
                            null
                        )
                }
            }

            var remoteUrl: String

            // Results stay index-aligned with uploadPicPaths; only successes are cached.
            val uploadPicResult = uploadPicTasks.awaitAll()
            var uploadPicCount = 0
            uploadPicResult.forEachIndexed { index, item ->
                val path = uploadPicPaths[index]
                if (item is Result2.Success) {
                    uploadPicCount += 1
                    remoteUrl = item.data
                    _uploadedPicUrls[path] = remoteUrl
                }
            }
            val uploadVideoResult = uploadVideoTasks.awaitAll()
            var uploadVideoCount = 0
            uploadVideoResult.forEachIndexed { index, item ->
                val path = uploadVideoPaths[index]
                if (item is Result2.Success) {
                    uploadVideoCount += 1
                    remoteUrl = item.data
                    _uploadedVideoUrls[path] = remoteUrl
                }
            }

            // Any failed picture or video upload ends the call with the upload error before a
            // network request is made.
            if (uploadPicPaths.size != uploadPicCount) {
                bindLiveValue(
                    liveData, Result2.Failed(SuperAdminPenalizeUserUploadResourceError())
                )
                return@launch
            }

            if (uploadVideoPaths.size != uploadVideoCount) {
                bindLiveValue(
                    liveData, Result2.Failed(SuperAdminPenalizeUserUploadResourceError())
                )
                return@launch
            }

            // Cached entries from earlier calls fill in the files that were not uploaded this
            // time.
            val picRemoteUrls = evidencePictures.map { item ->
                _uploadedPicUrls[item]
            }

            // A null JSON result becomes an empty string, as in penalizeRoom.
            val reportImage = picRemoteUrls.toJson2() ?: ""

            val videoRemoteUrls = evidenceVideos.map { item ->
                _uploadedVideoUrls[item]
            }

            val reportVideos = videoRemoteUrls.toJson2() ?: ""

            // Both branches yield a Result2 so the mapping at the end handles them alike.
            val res = if (!canPenalize) {
                // Without penalty rights, a report of type OTHER is filed instead; the selected
                // operations and adminUid are not sent, and the reason goes as a string.
                val res2 = superAdminHttpService.reportUser(UserReportInfo(
                    reportType = ReportType.OTHER.value,
                    reportedUid = uid,
                    chatIds = "",
                    imgList = reportImage,
                    reason = reason.type.toString(),
                    videoList = reportVideos,
                    extraParams = ""
                ))

                Logger.log("tag_super_admin_user_penalty", "penalizeUser(canPenalize:false)", res2)

                res2
            } else {
                // With penalty rights, the selected operations, the reason and adminUid as
                // reportId are sent as a penalty request.
                val res2 = superAdminHttpService.penalizeUser(
                    PenalizeUserReq(
                        uid = uid,
                        operations = operations.map { it.type.toString() },
                        reason = reason.type,
                        imgList = reportImage,
                        videoList = reportVideos,
                        reportId = adminUid
                    )
                )

                Logger.log("tag_super_admin_user_penalty", "penalizeUser(canPenalize:true)", res2)

                res2
            }

            // Failures from either endpoint are mapped with toSuperAdminError, so observers get
            // one error form whichever branch ran.
            bindLiveValue(
                liveData, when (res) {
                    is Result2.Failed -> Result2.Failed(res.error.toSuperAdminError())
                    is Result2.Success -> res
                }
            )
        }
        return liveData
    }

}
