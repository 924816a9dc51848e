/*
 * Backs a user profile screen. getUserProfileInfo loads six parts of a profile in parallel and
 * writes each finished part to its own StateFlow. A combine started in init joins those flows, in
 * a fixed order, into the one list in likeListResult. Edit calls first compress and upload images,
 * then send the changed UserInfo to the server. Most one-shot calls return a new
 * SingleEventLiveData that a coroutine fills later. The view model registers with profileManager
 * in init and unregisters in onCleared, and the UserInfoViewModel overrides at the end only
 * forward to the methods above.
 */
package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import applog.Logger
import com.lanlatix.frame.base.CommonDataNullError
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.LikePhotoInfo
import com.lanlatix.weparty.module.profile.data.LikePhotoRecordRes
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.UserApi
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import com.lanlatix.weparty.profile.manager.profileManager
import com.lanlatix.weparty.profile.userprofile.component.ProfileHeaderBgViewComp
import gifcover.GifCoverConfig
import imagefile.isGifFile
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.likes.LikePhotoInfo as LikeYouInfo
import app.network.model.SocketResponse
import profile.adapter.ProfileAvatarFrameData
import profile.adapter.ProfileCarData
import profile.adapter.ProfileEditPhotoItemData
import profile.adapter.ProfileGiftWallData
import profile.adapter.ProfileMedalData
import profile.adapter.ProfileMoreInfoData
import profile.adapter.ProfilePhotoWallData
import profile.adapter.ProfileReceiveGoodData
import profile.adapter.ProfileRingData
import profile.adapter.ProfileTagsData
import profile.adapter.ProfileMoreInfoData as ProfileUserInfoData
import listener.ProfileListener
import user.viewmodel.UserInfoViewModel

/**
 * Profile view model.
 */
class ProfileViewModel : BaseViewModel(), UserInfoViewModel, ProfileListener {

    /**
     * Last value built by getLikeYouInfo, so it can be read without observing likeYouInfoState. It
     * stays null until the first fetch finishes.
     */
    var likeYouInfo: LikeYouInfo? = null

    /**
     * Written by refreshUserData, loadUserInfo, getUserProfileInfo and
     * getUserProfileInfoFromCache, so the last call to finish wins; getLoadingState returns this
     * same instance.
     */
    val userInfoResult = MutableLiveData<Rlt<UserInfo>>()

    /**
     * Gets every outcome of an edit: a failed avatar or photo upload, a failed or empty server
     * reply, or the updated user. getEmptyState returns this same instance.
     */
    val userInfoUpdateResult = MutableLiveData<Rlt<UserInfo>>()

    /**
     * Maps each asked-for uid to a room value that may be null; getUserInfoState and getPageState
     * return this same instance.
     */
    val userInRoomStatusResult = MutableLiveData<Rlt<Map<Long, Long?>>>()

    val ladyPrivilegeResult = MutableLiveData<Rlt<Boolean>>()

    /**
     * Set only through setCoverEnabled and exposed through getRefreshState.
     */
    val coverEnabledState = MutableLiveData<Boolean>()

    /**
     * Holds the joined section list; written only by the combine collector in the second init
     * block.
     */
    val likeListResult = MutableLiveData<List<Any>>()

    val likeYouInfoState = MutableLiveData<LikeYouInfo>()

    /**
     * Whether the self user may change region now; pushed by the profile manager.
     */
    val changeRegionLiveData = MutableLiveData<Boolean>()

    private val extraLiveData = MutableLiveData<Any>()

    /**
     * Created on first access, using ProfileHttpServiceInitializer.
     */
    internal val profileHttpService: UserApi by lazy(ProfileHttpServiceInitializer)

    init {
        // Makes this view model receive profileManager callbacks such as
        // onEnableChangeRegionChanged; onCleared removes it again.
        profileManager.addListener(this)
    }

    val noteNameCache = HashMap<String, String>()

    /**
     * Each section flow holds the items of one part of the profile. All five start empty, so the
     * combine below emits an empty list as soon as it starts.
     */
    val userInfoFlow = MutableStateFlow<List<Any>>(emptyList())

    val userGoodsFlow = MutableStateFlow<List<Any>>(emptyList())

    val medalFlow = MutableStateFlow<List<Any>>(emptyList())

    val giftGoodFlow = MutableStateFlow<List<Any>>(emptyList())

    val giftWallFlow = MutableStateFlow<List<Any>>(emptyList())

    init {
        // Merge all profile sections into a single item list.
        viewModelScope.launch {
            // Emits again whenever any section changes, always in this order: user info, goods,
            // medals, gift goods, gift wall. For example, three user-info items plus one medal
            // item give four items, with the medal last. A StateFlow skips a value equal to its
            // current one, so re-emitting an equal list does not repeat the emission.
            combine(userInfoFlow, userGoodsFlow, medalFlow, giftGoodFlow, giftWallFlow) { userInfoItems, goodsItems, medalItems, giftGoodItems, giftWallItems ->
                userInfoItems + goodsItems + medalItems + giftGoodItems + giftWallItems
            }.collect {
                // viewModelScope runs on the main dispatcher, which is why value can be set
                // directly here.
                likeListResult.value = it
            }
        }
    }

    /**
     * Returns the uploaded file's Success data, which updateUserInfo stores as the avatar url. GIF
     * files skip compression. For other files a failed compression is returned as is, and nothing
     * is uploaded.
     */
    internal suspend fun uploadAvatar(filePath: String): Rlt<String> {
        val result = if (filePath.isGifFile()) {
            filePath
        } else {
            val compressResult = filePath.compressImage(150, 150, 50, 50)
            if (compressResult is Rlt.Failed) {
                Logger.log("tag_profile", "uploadAvatar, compress failed, filePath:${filePath}", compressResult)
                return compressResult
            } else {
                (compressResult as Rlt.Success<CompressResult>).data.path
            }
        }
        // isCompress is true only when compression produced a new path. For a GIF the path is
        // unchanged, so isCompress is false and the file type is GIF.
        val uploadResult = App.instance.ossService.upload(
            UploadFile.LocalFile(
                path = result,
                fileType = if (result.isGifFile()) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.getChatScene(),
                isCompress = filePath != result
            ),
            null
        )
        if (uploadResult is Rlt.Failed) {
            Logger.log("tag_profile", "uploadAvatar, upload failed, filePath:${filePath}", uploadResult)
        }
        return uploadResult
    }

    /**
     * Unlike uploadAvatar, this always compresses, GIFs included, and always uploads with the
     * IMAGE file type. The first value of result is always replaced before the upload.
     */
    internal suspend fun uploadPhotoWall(filePath: String): Rlt<String> {
        val compressResult = filePath.compressImage(750, 1334, 500, 50)
        var result = filePath
        if (compressResult is Rlt.Failed) {
            Logger.log("tag_profile", "uploadPhotoWall, compress failed, filePath:${filePath}", compressResult)
            return compressResult
        } else {
            result = (compressResult as Rlt.Success<CompressResult>).data.path
        }

        val uploadResult = App.instance.ossService.upload(
            UploadFile.LocalFile(
                path = result,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.getChatScene(),
                isCompress = filePath != result
            ),
            null
        )
        if (uploadResult is Rlt.Failed) {
            Logger.log("tag_profile", "uploadPhotoWall, upload failed, filePath:${filePath}", uploadResult)
        }
        return uploadResult
    }

    /**
     * Every call returns a new instance that is set once, when the manager answers, so the caller
     * must observe the instance it got back.
     */
    fun getRegionUserInfo(region: String?): SingleEventLiveData<Rlt<RegionUserRes>> {
        val liveData = SingleEventLiveData<Rlt<RegionUserRes>>()
        viewModelScope.launch {
            liveData.setValue(profileManager.getRegionUserInfo(region))
        }
        return liveData
    }

    /**
     * The coroutine hands the returned live data to the three-argument likePhoto, which sets the
     * value.
     */
    fun likePhoto(uid: Long, flag: Boolean): SingleEventLiveData<Rlt<Any>> {
        val liveData = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            likePhoto(uid, flag, liveData)
        }
        return liveData
    }

    /**
     * A Success with null data becomes a NetworkResultNullError failure. A Failed result is
     * published with its own error. Any other kind of result publishes nothing.
     */
    fun getUserInRoomStatus(uid: Long) {
        viewModelScope.launch {
            // Asks for a single uid with 0 as the second argument; the uid -> room map is published.
            val roomUidSeqId = profileHttpService.userInRoom(arrayListOf(uid), 0L)
            if (roomUidSeqId is Rlt.Success) {
                val roomStatus = roomUidSeqId.data.data
                if (roomStatus == null) {
                    userInRoomStatusResult.set(Rlt.Failed(NetworkResultNullError()), forceSet = false)
                } else {
                    userInRoomStatusResult.set(Rlt.Success(roomStatus.uid2Room), forceSet = false)
                }
            } else if (roomUidSeqId is Rlt.Failed) {
                userInRoomStatusResult.set(Rlt.Failed(roomUidSeqId.error), forceSet = false)
            }
        }
    }

    fun getUserInRoomId(uid: Long): SingleEventLiveData<Rlt<Long>> {
        val result = SingleEventLiveData<Rlt<Long>>()
        viewModelScope.launch {
            // Passes this view model and the returned live data on to fetchUserInRoomId.
            fetchUserInRoomId(this@ProfileViewModel, uid, result)
        }
        return result
    }

    /**
     * Picks the covers in this order: the uploaded-cover decor list if it has items; otherwise
     * personalCover; otherwise the avatar url; otherwise the default header image. A null user
     * gives an empty list; any other user gives at least one entry. For example, personalCover
     * "a.gif" with GIF covers off and an empty avatar url gives the default image.
     */
    suspend fun getUserCoverList(userInfo: UserInfo?): List<String> {
        if (userInfo == null) {
            return emptyList()
        }
        val decor = getUserDecorManager().getDecor(userInfo.uid, DecorType.USER_UPLOAD_COVER, false)
        val list = ArrayList<String>()
        if (decor is Rlt.Success) {
            (decor.data as? UploadCoverDecor)?.let { coverDecor ->
                if (coverDecor.list.isNotEmpty()) {
                    list.addAll(coverDecor.list)
                    // Returns right away, so the personalCover fallback below runs only when the
                    // decor is missing, fails, or has an empty list.
                    return list
                }
            }
        }
        if (!userInfo.personalCover.isNullOrEmpty()) {
            var cover = userInfo.personalCover
            // GIF covers fall back to the avatar when they are not allowed.
            if (cover.isGifFile() && !GifCoverConfig.isGifEnabled()) {
                cover = userInfo.url
            }
            list.add(if (cover.isNullOrEmpty()) ProfileHeaderBgViewComp.defaultHeaderBgUrl else cover)
        } else if (userInfo.url.isNotEmpty()) {
            list.add(userInfo.url)
        } else {
            list.add(ProfileHeaderBgViewComp.defaultHeaderBgUrl)
        }
        return list
    }

    fun checkLadyPrivilege() {
        viewModelScope.launch {
            // Maps the reply the same way getUserInRoomStatus does: null data becomes a
            // NetworkResultNullError, a Failed result keeps its error, and any other kind of
            // result posts nothing.
            val result = profileHttpService.checkLadyPrivilege()
            if (result is Rlt.Success) {
                val privilege = result.data.data
                if (privilege == null) {
                    ladyPrivilegeResult.set(Rlt.Failed(NetworkResultNullError()), forceSet = true)
                } else {
                    ladyPrivilegeResult.set(Rlt.Success(privilege.hasLadyPrivilege), forceSet = true)
                }
            } else if (result is Rlt.Failed) {
                ladyPrivilegeResult.set(Rlt.Failed(result.error), forceSet = true)
            }
        }
    }

    /**
     * The me tab's data besides the user info: the lady entry and the self user's photo likes.
     */
    fun loadMeTabData() {
        // Both calls start their own coroutine, so the two results can arrive in either order.
        checkLadyPrivilege()
        getLikeYouInfo(ProfileModule.getSelfUid())
    }

    /**
     * A new live data per call, given the user info once: from the cache, or from the server when
     * isFromNet is set.
     */
    fun userInfoFlow(uid: Long, isFromNet: Boolean): SingleEventLiveData<Rlt<UserInfo>> {
        val liveData = SingleEventLiveData<Rlt<UserInfo>>()
        viewModelScope.launch {
            // An empty set is passed for the statuses that must not match.
            getUidUserInfo(liveData, uid, isFromNet, emptySet())
        }
        return liveData
    }

    /**
     * Fetches the user info from the server; the result lands in userInfoResult.
     */
    fun refreshUserData(uid: Long) {
        viewModelScope.launch {
            getUidUserInfo(userInfoResult, uid, true, emptySet())
        }
    }

    override fun onEnableChangeRegionChanged(enableChangeRegion: Boolean) {
        // countryName exposes this value to UserInfoViewModel callers.
        changeRegionLiveData.set(enableChangeRegion, forceSet = true)
    }

    fun getUserInfoState(): MutableLiveData<Rlt<Map<Long, Long?>>> {
        return userInRoomStatusResult
    }

    /**
     * Uploads one step at a time: the avatar first, then each photo in list order. The first
     * failure is posted to userInfoUpdateResult and stops everything, so the server update is
     * skipped. The userInfo and the items are changed in place as each upload succeeds. For
     * example, if the second of three photos fails, only the first item has a photoUrl, and the
     * user info is never sent.
     */
    fun updateUserInfo(
        userInfo: UserInfo,
        uploadAvatarPath: String?,
        uploadPhotoList: List<ProfileEditPhotoItemData>?,
    ) {
        viewModelScope.launch {
            if (uploadAvatarPath != null) {
                val avatarResult = uploadAvatar(uploadAvatarPath)
                if (avatarResult is Rlt.Failed) {
                    userInfoUpdateResult.set(avatarResult, forceSet = true)
                    return@launch
                }
                userInfo.url = (avatarResult as Rlt.Success).data
            }
            uploadPhotoList?.forEach { item ->
                val photoResult = uploadPhotoWall(item.photoPath.orEmpty())
                if (photoResult is Rlt.Failed) {
                    userInfoUpdateResult.set(photoResult, forceSet = true)
                    return@launch
                }
                item.photoUrl = (photoResult as Rlt.Success).data
            }
            // The one-argument overload starts its own coroutine, so this coroutine ends before
            // the server answers.
            updateUserInfo(userInfo)
        }
    }

    fun updateUserNoteName(uid: Long, note: String): SingleEventLiveData<Rlt<Any>> {
        val result = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            // Each of the single-result wrappers below works like getRegionUserInfo: a new live
            // data per call, set once with the manager's result.
            result.setValue(profileManager.updateUserNoteName(uid, note))
        }
        return result
    }

    fun checkEnableChangeRegion(): SingleEventLiveData<Boolean> {
        val result = SingleEventLiveData<Boolean>()
        viewModelScope.launch {
            result.setValue(profileManager.checkEnableChangeRegion())
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the addListener in init.
        profileManager.removeListener(this)
    }

    fun getUserInfoByGoodOrShortId(id: String): SingleEventLiveData<Rlt<UserInfo>> {
        val result = SingleEventLiveData<Rlt<UserInfo>>()
        viewModelScope.launch {
            result.setValue(profileManager.getUserInfoByGoodOrShortId(id))
        }
        return result
    }

    override fun onAllUserNoteNameChanged(noteNameMap: Map<Long, String>) {
    }

    fun getUserProfileInfoFromCache(uid: Long) {
        // Returns without posting anything when the user is not in the cache. Only the user-info
        // section is replaced; the other section flows keep their last values.
        val userInfo = profileManager.getCachedUserInfo(uid) ?: return
        viewModelScope.launch {
            userInfoResult.set(Rlt.Success(userInfo), forceSet = true)
            val items = ArrayList<Any>()
            items.add(ProfileUserInfoData(userInfo))
            // A photo wall that is null or fails to parse gives an empty list instead of an error.
            val photoList = froJsonErrorNull<List<String>>(userInfo.photoWall) ?: emptyList()
            // Keeps at most the first nine photos, so 12 stored photos show as 9.
            items.add(ProfilePhotoWallData(uid, if (photoList.size > 9) photoList.subList(0, 9) else photoList))
            userInfoFlow.emit(items)
        }
    }

    fun userChangeRegion(region: String): SingleEventLiveData<Rlt<Boolean>> {
        val result = SingleEventLiveData<Rlt<Boolean>>()
        viewModelScope.launch {
            result.setValue(profileManager.userChangeRegion(region))
        }
        return result
    }

    /**
     * The interface's state getters return this class's own live data: refresh is
     * coverEnabledState, empty is userInfoUpdateResult, and loading is userInfoResult.
     */
    override fun getRefreshState(): MutableLiveData<Boolean> {
        return coverEnabledState
    }

    override fun getEmptyState(): MutableLiveData<Rlt<UserInfo>> {
        return userInfoUpdateResult
    }

    /**
     * LikeYouInfo is the app.likes type built here; the server reply uses the profile module's
     * LikePhotoInfo.
     */
    fun getLikeYouInfo(uid: Long) {
        viewModelScope.launch {
            val result = profileHttpService.getLikePhotoInfo(uid)
            // A failed call and a reply with null data are handled the same way, giving null here.
            val likeInfo = (result as? Rlt.Success<SocketResponse<LikePhotoInfo>>)?.data?.data
            val liked = likeInfo != null && likeInfo.liked
            // With no data this gives zero likes, zero unread and liked false, and that value is
            // published like any other rather than as an error.
            val info = LikeYouInfo(likeInfo?.likeNum ?: 0L, likeInfo?.unreadNum ?: 0L, liked)
            likeYouInfo = info
            likeYouInfoState.set(info, forceSet = true)
        }
    }

    fun getUserProfileInfo(uid: Long) {
        viewModelScope.launch {
            // All six requests start together. They are awaited in the order below, so a section
            // is emitted only after its own request and every earlier one has finished. An
            // exception thrown in one of them cancels this coroutine and the other requests.
            val userInfoDef = async { profileManager.getUserInfoByUid(uid, false, null) }
            val userTagsDef = async { profileManager.getUserSelectTags(uid) }
            val userGoodsListDef = async { fetchUserGoodsList(uid) }
            val medalListDef = async { fetchMedalList(uid) }
            val giftGoodListDef = async { fetchGiftGoodList(uid) }
            val giftWallDef = async { fetchGiftWall(uid) }

            val userInfoRlt = userInfoDef.await()
            val userTagsRlt = userTagsDef.await()
            // Published before the tags check, so a failed user-info request reaches
            // userInfoResult and also empties the user-info section.
            userInfoResult.set(userInfoRlt, forceSet = true)
            val userInfoItems = ArrayList<Any>()
            if (userInfoRlt is Rlt.Success) {
                val userInfo = userInfoRlt.data
                userInfoItems.add(ProfileUserInfoData(userInfo))
                if (userTagsRlt is Rlt.Success) {
                    // Own profile always shows the tags section, even when empty.
                    if (userTagsRlt.data.isNotEmpty() || uid == ProfileModule.getSelfUid()) {
                        userInfoItems.add(ProfileTagsData(userTagsRlt.data))
                    }
                }
                val photoList = froJsonErrorNull<List<String>>(userInfo.photoWall) ?: emptyList()
                val photoWall = if (photoList.size > 9) photoList.subList(0, 9) else photoList
                userInfoItems.add(ProfilePhotoWallData(uid, photoWall))
            }
            userInfoFlow.emit(userInfoItems)

            // When the goods request fails, the car and avatar-frame sections are still shown,
            // with null data. The ring section appears only when the ring list is not empty.
            val userGoodsRlt = userGoodsListDef.await()
            val goodsItems = ArrayList<Any>()
            if (userGoodsRlt is Rlt.Success) {
                val goodsInfo = userGoodsRlt.data
                goodsItems.add(ProfileCarData(goodsInfo.carList))
                goodsItems.add(ProfileAvatarFrameData(goodsInfo.photoFrameList))
                if (goodsInfo.ringList.isNotEmpty()) {
                    goodsItems.add(ProfileRingData(goodsInfo.ringList))
                }
            } else {
                goodsItems.add(ProfileCarData(null))
                goodsItems.add(ProfileAvatarFrameData(null))
            }
            userGoodsFlow.emit(goodsItems)

            val medalRlt = medalListDef.await()
            val medalItems = ArrayList<Any>()
            if (medalRlt is Rlt.Success) {
                // A Success with null data and a failed request both give an empty medal section.
                val medalList = medalRlt.data.data
                medalItems.add(ProfileMedalData(medalList ?: emptyList()))
            } else {
                medalItems.add(ProfileMedalData(emptyList()))
            }
            medalFlow.emit(medalItems)

            val giftGoodRlt = giftGoodListDef.await()
            val giftGoodItems = ArrayList<Any>()
            if (giftGoodRlt is Rlt.Success) {
                // The gift-goods section is left out when the request fails or returns an empty
                // list.
                if (giftGoodRlt.data.isNotEmpty()) {
                    giftGoodItems.add(ProfileReceiveGoodData(giftGoodRlt.data))
                }
            }
            giftGoodFlow.emit(giftGoodItems)

            val giftWallRlt = giftWallDef.await()
            // If the request fails or the list is null, giftWallFlow is not emitted and keeps its
            // previous items.
            if (giftWallRlt is Rlt.Success) {
                val giftWallList = giftWallRlt.data?.data?.userGiftWall
                if (giftWallList != null) {
                    val giftWallItems = ArrayList<Any>()
                    giftWallItems.add(ProfileGiftWallData(giftWallList))
                    // ProfileUserInfoData is an import alias of ProfileMoreInfoData. So the same
                    // item type, built from the same user, appears both first in the list and
                    // after the gift wall.
                    if (userInfoRlt is Rlt.Success) giftWallItems.add(ProfileMoreInfoData(userInfoRlt.data))
                    giftWallFlow.emit(giftWallItems)
                }
            }
        }
    }

    /**
     * A null notMatchStatus is passed on as an empty set.
     */
    fun getUidUserInfo(
        uid: Long,
        onlyFromCache: Boolean,
        notMatchStatus: Set<UserAttr>?,
    ): SingleEventLiveData<Rlt<UserInfo>> {
        val liveData = SingleEventLiveData<Rlt<UserInfo>>()
        viewModelScope.launch {
            getUidUserInfo(liveData, uid, onlyFromCache, notMatchStatus.orEmpty())
        }
        return liveData
    }

    fun setUserNoteName(uid: Long, noteName: String) {
    }

    fun isUserOnline(uid: Long): SingleEventLiveData<Boolean> {
        val liveData = SingleEventLiveData<Boolean>()
        viewModelScope.launch {
            // The coroutine hands the returned live data to the two-argument isUserOnline.
            isUserOnline(liveData, uid)
        }
        return liveData
    }

    fun updateProfileCover(userInfo: UserInfo, list: ArrayList<ProfileEditPhotoItemData>?) {
        viewModelScope.launch {
            // Sends only the items that have a photoUrl, and a null list sends an empty one. The
            // user info is updated only if this call succeeds; a failure here is posted to no live
            // data.
            val result = getUserDecorManager().updateUploadCover(list.orEmpty().mapNotNull { it.photoUrl })
            if (result is Rlt.Success) {
                updateUserInfo(userInfo)
            }
        }
    }

    fun getUsersInfoByUid(
        uidSet: Set<Long>,
        noMatchStatus: Set<UserAttr>?,
    ): SingleEventLiveData<Rlt<Map<Long, UserInfo>>> {
        val result = SingleEventLiveData<Rlt<Map<Long, UserInfo>>>()
        viewModelScope.launch {
            // The second argument is always true here.
            result.setValue(profileManager.getUsersInfoByUid(uidSet, true, noMatchStatus))
        }
        return result
    }

    fun getLikePhotoList(peerUid: Long): SingleEventLiveData<LikePhotoRecordRes> {
        val result = SingleEventLiveData<LikePhotoRecordRes>()
        viewModelScope.launch {
            getLikePhotoList(peerUid, 20L, result)
        }
        return result
    }

    override fun getLoadingState(): MutableLiveData<Rlt<UserInfo>> {
        return userInfoResult
    }

    override fun loadUserInfo(uid: Long, force: Boolean) {
        viewModelScope.launch {
            // force goes into the same parameter position that refreshUserData fills with true.
            getUidUserInfo(userInfoResult, uid, force, emptySet())
        }
    }

    fun setCoverEnabled(show: Boolean) {
        coverEnabledState.set(show, forceSet = true)
    }

    fun updateUserInfo(userInfo: UserInfo) {
        viewModelScope.launch {
            // A Success with null data becomes a CommonDataNullError. A Failed result with any
            // server code other than 556 is posted unchanged.
            val result = profileHttpService.updateUserInfo(userInfo)
            if (result is Rlt.Success) {
                val data = result.data.data
                if (data == null) {
                    userInfoUpdateResult.set(Rlt.Failed(CommonDataNullError()), forceSet = true)
                } else {
                    userInfoUpdateResult.set(Rlt.Success(data), forceSet = true)
                }
            } else if (result is Rlt.Failed) {
                // Server code 556: birthday can no longer be edited.
                if (result.error.serverCode == 556) {
                    userInfoUpdateResult.set(Rlt.Failed(ProfileEditBirthdayLimitError()), forceSet = true)
                } else {
                    userInfoUpdateResult.set(result, forceSet = true)
                }
            }
        }
    }

    // UserInfoViewModel names the calls above under other names; each answers with its call here.
    override fun searchUsers(keyword: String?) = getRegionUserInfo(keyword)

    override fun removeItem(id: Long) = getUserInRoomStatus(id)

    override fun loadDetail(id: Long) = getUserInRoomId(id)

    override fun getPageState() = getUserInfoState()

    override fun sendMessage(uid: Long, message: String) = updateUserNoteName(uid, message)

    override fun loadList() = checkEnableChangeRegion()

    override fun queryByName(name: String) = getUserInfoByGoodOrShortId(name)

    override fun queryByKeyword(keyword: String) = userChangeRegion(keyword)

    /**
     * A null scope reaches getUidUserInfo, which turns it into an empty set.
     */
    override fun loadUserStatus(uid: Long, force: Boolean, scope: Set<UserAttr>?) = getUidUserInfo(uid, force, scope)

    override fun fetchUser(uid: Long) = isUserOnline(uid)

    /**
     * Passes false and null, so the status filter becomes an empty set.
     */
    override fun getUserInfo(uid: Long) = getUidUserInfo(uid, false, null)

    override fun updateSelection(selected: Set<Long>, current: Set<UserAttr>?) = getUsersInfoByUid(selected, current)

    override fun bindUser(userInfo: UserInfo) = updateUserInfo(userInfo)

    /**
     * Exposes changeRegionLiveData as read-only LiveData.
     */
    override val countryName: LiveData<Boolean> get() = changeRegionLiveData
}
