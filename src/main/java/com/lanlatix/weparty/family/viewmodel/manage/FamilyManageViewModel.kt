/*
 * Backs the family management screens. Each request method returns a new SingleEventLiveData at
 * once, does its work in viewModelScope through familyManager, the FamilyApi service, the OSS
 * uploader or ProfileModule, and then posts the result into that live data. Cover images are
 * uploaded before create or update calls, and a cache from local path to uploaded URL lets a
 * retried save skip a second upload. The ViewModel registers itself with familyManager when
 * constructed and unregisters in onCleared; in between, observer callbacks push family ids into
 * the shared MutableLiveData fields.
 */
package com.lanlatix.weparty.family.viewmodel.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2 as Rlt
import app.family.api.FamilyApi
import app.family.model.FamilyApplyRecord
import app.family.repo.FamilyAnnouncementSource
import app.family.request.FamilyMemberRoleReq
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonUploadResourceError
import com.lanlatix.weparty.family.manager.FamilyObserver
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import room.notify.TopFamilyRoomNotify

class FamilyManageViewModel : BaseViewModel(), FamilyAnnouncementSource, FamilyObserver {
    companion object {
        /**
         * Deletes each path on the thread pool in a new scope not tied to any ViewModel, so the
         * deletion keeps running after the screen is cleared; the call returns before any file is
         * removed.
         */
        fun clearFiles(filePaths: ArrayList<String>) {
            CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                filePaths.forEach { FileUtils2.deletePath(it) }
            }
        }
    }

    val joinModeLiveData = MutableLiveData<FamilyJoinMode>()
    val levelLiveData = MutableLiveData<Int>()
    val familyUpdatedLiveData = MutableLiveData<Long>()
    val familyCreatedLiveData = MutableLiveData<Long>()
    val leaveFamilyLiveData = MutableLiveData<Long>()
    val kickMemberLiveData = MutableLiveData<Long>()
    val inviteLiveData = MutableLiveData<Unit>()

    /**
     * Page number for the apply-record list, starting at 1. It advances only after a successful
     * request, so a failed request asks for the same page next time.
     */
    var pageIndex = 1


    /**
     * Falls back to 0 while levelLiveData has no value; createFamily and updateFamily send this as
     * the level requirement.
     */
    val level: Int
        get() = levelLiveData.value ?: 0

    /**
     * Falls back to FREE_JOIN while nothing has been set, and is sent with every create and
     * update.
     */
    val joinMode: FamilyJoinMode
        get() = joinModeLiveData.value ?: FamilyJoinMode.FREE_JOIN
    /**
     * Built on first use from the app's network service, then reused for every request below.
     */
    val familyHttpService by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    //本地路径,服务端Url，有一个缓存，方便保存期间不调用网络上传
    val coverPathCache = HashMap<String, String>()

    /**
     * Paired with removeListener in onCleared so familyManager holds this ViewModel only while it
     * is alive.
     */
    init {
        familyManager.addListener(this)
    }


    /**
     * The returned live data is empty until the decor fetch for the current user finishes; it is
     * filled inside viewModelScope, so no value arrives if the ViewModel is cleared first.
     */
    override fun getAnnouncements(): SingleEventLiveData<Rlt<DecorItem>> {
        val data = SingleEventLiveData<Rlt<DecorItem>>()
        viewModelScope.launch {
            data.bindLiveValue(this@FamilyManageViewModel, ProfileModule.fetchUserDecor(ProfileModule.getSelfUid(), DecorType.USER_CONFIG_FAMILY_GROUP_CHAT))
        }
        return data
    }

    /**
     * Sends only the notice to updateFamily; every other field is passed as null.
     */
    override fun publishAnnouncement(announcementInfo: AnnouncementInfo): SingleEventLiveData<Rlt<FamilyInfo>> {
        val data = SingleEventLiveData<Rlt<FamilyInfo>>()
        viewModelScope.launch {
            val result = familyManager.updateFamily(
                coverUrl = null,
                name = null,
                declaration = null,
                joinMode = null,
                requirementLevel = null,
                familyTag = null,
                notice = announcementInfo
            )
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    /**
     * Passes familyId and inviter to familyManager.fetchFamilyInfo and posts that result.
     */
    override fun joinFamily(inviter: Long?, familyId: Long): SingleEventLiveData<Rlt<FamilyInfo>> {
        val data = SingleEventLiveData<Rlt<FamilyInfo>>()
        viewModelScope.launch {
            val result = familyManager.fetchFamilyInfo(familyId, inviter)
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    /**
     * Delegates to joinFamily, with announcementId passed in the inviter position.
     */
    override fun updateAnnouncement(announcementId: Long?, familyId: Long) = joinFamily(announcementId, familyId)

    /**
     * Runs familyManager.leaveFamily for familyId and posts its result.
     */
    override fun getAnnouncement(familyId: Long): SingleEventLiveData<Rlt<Any>> {
        val data = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val result = familyManager.leaveFamily(familyId)
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    /**
     * Uploads the cover if needed, then hands the URL, the text fields and the current joinMode
     * and level to familyManager.applyToFamily.
     */
    fun createFamily(coverPath: String, name: String, tag: String, declaration: String): SingleEventLiveData<Rlt<FamilyInfo>> {
        val data = SingleEventLiveData<Rlt<FamilyInfo>>()
        viewModelScope.launch {
            // An empty cached URL counts as missing, so the cover is uploaded again.
            var uploadPath = coverPathCache[coverPath]
            if (uploadPath.isNullOrEmpty()) {
                val file = UploadFile.LocalFile(coverPath, UploadFile.FileType.IMAGE, "", true, CommonScenes.familyScene.value, isCompress = false)
                val uploadRet = App.instance.ossService.upload(file, null)
                // An upload failure is reported as CommonUploadResourceError and familyManager is
                // never called.
                if (uploadRet is Rlt.Failed) {
                    data.bindLiveValue(this@FamilyManageViewModel, Rlt.Failed(CommonUploadResourceError()))
                    return@launch
                }
                uploadPath = (uploadRet as Rlt.Success).data
                // Cached only after a successful upload. Calling again with the same local path
                // reuses this URL, so a save that fails later does not upload twice.
                coverPathCache[coverPath] = uploadPath
            }
            val result = familyManager.applyToFamily(uploadPath, name, tag, declaration, joinMode, level)
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    /**
     * Every argument may be null; a null or empty coverPath skips the upload and sends a null
     * cover URL.
     */
    fun updateFamily(coverPath: String?, name: String?, declaration: String?, tag: String?, announcementInfo: AnnouncementInfo?): SingleEventLiveData<Rlt<FamilyInfo>> {
        val data = SingleEventLiveData<Rlt<FamilyInfo>>()
        viewModelScope.launch {
            var uploadPath: String? = null
            if (coverPath?.isNotEmpty() == true) {
                uploadPath = coverPathCache[coverPath]
                if (uploadPath.isNullOrEmpty()) {
                    val file = UploadFile.LocalFile(coverPath, UploadFile.FileType.IMAGE, "", true, CommonScenes.familyScene.value, isCompress = false)
                    val uploadRet = App.instance.ossService.upload(file, null)
                    if (uploadRet is Rlt.Failed) {
                        data.bindLiveValue(this@FamilyManageViewModel, Rlt.Failed(CommonUploadResourceError()))
                        return@launch
                    }
                    uploadPath = (uploadRet as Rlt.Success).data
                    coverPathCache[coverPath] = uploadPath
                }
            }
            // joinMode and level come from the live data fields, not from the arguments.
            val result = familyManager.updateFamily(uploadPath, name, declaration, joinMode, level, tag, announcementInfo)
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    /**
     * Loads one page of 20 join applications and fills in each applicant's profile before posting
     * the list.
     */
    fun getApplyJoinFamilyRecords(): SingleEventLiveData<List<FamilyApplyRecord>> {
        val data = SingleEventLiveData<List<FamilyApplyRecord>>()
        viewModelScope.launch {
            val res = familyHttpService.getApplyJoinFamilyRecords(pageIndex, 20)
            if (res !is Rlt.Success) {
                // A failed request posts an empty list, the same as a page with no records.
                data.bindLiveValue(this@FamilyManageViewModel, arrayListOf<FamilyApplyRecord>())
                return@launch
            }
            // Incremented even when the page turns out to be empty.
            pageIndex++
            val list = res.data.data?.records ?: arrayListOf()
            if (list.isEmpty()) {
                data.bindLiveValue(this@FamilyManageViewModel, list)
                return@launch
            }
            // The set removes duplicate uids: records from uids 5, 5 and 7 lead to one profile
            // request for {5, 7}.
            val uids = list.map { it.uid }.toSet()
            // If the profile fetch fails, userMap is null and each record's userInfo is set to
            // null, but the list is still posted.
            val userMap = ProfileModule.fetchUserInfoMap(uids).let { if (it is Rlt.Success) it.data else null }
            list.forEach { it.userInfo = userMap?.get(it.uid) }
            data.bindLiveValue(this@FamilyManageViewModel, list)
        }
        return data
    }

    fun removeMember(uid: Long): SingleEventLiveData<Rlt<Any>> {
        val data = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val res = familyHttpService.removeMember(uid)
            // Replaces the success payload with a bare Any() so callers always see Rlt<Any>; a
            // failure is passed through unchanged.
            val r: Rlt<Any> = if (res is Rlt.Success) Rlt.Success(Any()) else res
            data.bindLiveValue(this@FamilyManageViewModel, r)
        }
        return data
    }

    override fun onCleared() {
        super.onCleared()
        familyManager.removeListener(this)
    }

    fun updateFamilyMemberRole(addAdminList: List<Long>, addMemberList: List<Long>): SingleEventLiveData<Rlt<Any>> {
        val data = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            // Both lists go to the server in one FamilyMemberRoleReq, and the raw result is
            // posted.
            val res = familyHttpService.updateFamilyMemberRole(FamilyMemberRoleReq(addAdminList, addMemberList))
            data.bindLiveValue(this@FamilyManageViewModel, res)
        }
        return data
    }

    /**
     * Calls familyManager.fetchMemberList with familyId, invitee and inviter.
     */
    fun inviteFriendToJoinFamily(familyId: Long, invitee: Long, inviter: Long): SingleEventLiveData<Rlt<Any>> {
        val data = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val result = familyManager.fetchMemberList(familyId, invitee, inviter)
            // inviteLiveData fires only on success, while the returned live data gets both
            // outcomes.
            if (result is Rlt.Success) {
                inviteLiveData.setLiveValue(Unit, true)
            }
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    override fun onFamilyEvent(notify: TopFamilyRoomNotify) {

    }

    override fun onMyFamilyInfoUpdated(familyInfo: FamilyInfo?) {

    }

    override fun onFamilyUpdated(familyInfo: FamilyInfo?) {
        familyInfo ?: return
        // A null familyInfo is ignored; otherwise its id is posted to familyCreatedLiveData.
        familyCreatedLiveData.setLiveValue(familyInfo.id, true)
    }

    override fun onFamilyDisbanded(familyId: Long) {
        // The disbanded family's id is posted to kickMemberLiveData.
        kickMemberLiveData.setLiveValue(familyId, true)
    }

    override fun onFamilyEntered(familyInfo: FamilyInfo?) {
        familyInfo ?: return
        // A null familyInfo is ignored; otherwise its id is posted to familyUpdatedLiveData.
        familyUpdatedLiveData.setLiveValue(familyInfo.id, true)
    }

    override fun onMemberRemoved(id: Long) {
        // The removed id is posted to leaveFamilyLiveData.
        leaveFamilyLiveData.setLiveValue(id, true)
    }

    override fun onApplyEnabledChanged(enabled: Boolean) {

    }

    /**
     * Forwards the application id and the chosen operation to familyManager.review and posts the
     * outcome.
     */
    fun review(id: Int, op: FamilyReviewOp): SingleEventLiveData<Rlt<Any>> {
        val data = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val result = familyManager.review(id, op)
            data.bindLiveValue(this@FamilyManageViewModel, result)
        }
        return data
    }

    override fun onApplyNumChanged(num: Int?) {

    }
}
