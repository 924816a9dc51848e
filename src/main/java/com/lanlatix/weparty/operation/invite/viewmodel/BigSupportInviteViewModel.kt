/*
 * ViewModel for the big support invite page: it loads invite state and the inviter's profile,
 * requests share links, claims the invite reward, and turns a view screenshot into a compressed
 * image that can be uploaded. Each public request launches a coroutine in viewModelScope. Most of
 * them hand back a fresh SingleEventLiveData that receives the result once the coroutine finishes.
 * Long-lived state is kept in the LiveData fields.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.ViewShotSaver
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.medal.MedalModule
import app.common.base.Result2 as Result
import app.activity.invite.BigRichInviteApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import applog.Logger
import app.network.model.SocketResponse

private const val TAG = "BigSupportInviteViewModel"

class BigSupportInviteViewModel : BaseViewModel() {

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var cachedResult: Any
    internal val inviteService: BigRichInviteApi = App.instance.networkService.create(BigRichInviteApi::class.java)
    val inviteStateLiveData = MutableLiveData<BigSupportInviteInfo?>()

    /** The pictures the share image carries (the user's medals), set by the invitation page. */
    var shareImagePath: List<String> = emptyList()

    val shareSuccessLiveData = DefaultGatedLiveData<Unit>()
    val rewardLiveData = DefaultGatedLiveData<Unit>()

    private val META_IMAGE_URL by lazy {
        App.instance.ossService.getUrl("/share/fb_link.png")
    }

    /**
     * Each call returns a new LiveData. Its value stays unset until the coroutine finishes, and
     * becomes null if the profile fetch fails.
     */
    private fun loadInviterUserInfo(userId: Long): SingleEventLiveData<ProfileData?> {
        return SingleEventLiveData<ProfileData?>().also { result ->
            viewModelScope.launch {
                // Inside launch, `this` is the launched coroutine's scope, so the fans and medal
                // async jobs become its children and are cancelled with the ViewModel.
                result.value = innerLoadProfileData(uid = userId, isCacheFirst = true)
            }
        }
    }

    /**
     * The LiveData is returned right away, and the suspend overload fills it later.
     */
    fun getShareLink(
        activity: FragmentActivity,
        isAddTempShowTime: Boolean,
        channel: ShareChannel,
    ): SingleEventLiveData<Result<ShareLinkData>> = SingleEventLiveData<Result<ShareLinkData>>().also {
        viewModelScope.launch {
            getShareLink(channel, isAddTempShowTime, it, activity)
        }
    }

    // The profile is loaded first; fans and medals are then fetched in parallel in the given scope.
    private suspend fun CoroutineScope.innerLoadProfileData(uid: Long, isCacheFirst: Boolean): ProfileData? {
        // A Failed result and a Success carrying null data both end in null, and fans and medals
        // are then never requested, because the medal fetch needs the profile.
        val profile = when (val result = ProfileModule.fetchUserInfo(uid, isCacheFirst)) {
            is Result.Failed -> null
            is Result.Success -> result.data
        } ?: return null

        // Both jobs are started before either is awaited, so they run concurrently and the wait is
        // roughly the longer of the two.
        val fansDef = async { FollowModule.fetchFollowUserInfo(uid) }
        val medalListDef = async { MedalModule.fetchUserMedals(profile) }

        // A failed fans fetch only leaves fans null; the profile and medals are still returned.
        val fans = when (val result = fansDef.await()) {
            is Result.Failed -> null
            is Result.Success -> result.data?.followed
        }
        return ProfileData(profile, fans, medalListDef.await())
    }

    /**
     * The image is uploaded as public with compression turned off. A Failed result is logged and
     * still returned to the caller unchanged.
     */
    suspend fun uploadImg(path: String): Result<*> {
        return App.instance.ossService.upload(
            UploadFile.LocalFile(
                path = path,
                fileType = UploadFile.FileType.IMAGE,
                scene = CommonScenes.bigSupportInviteScene.value,
                isPublic = true,
                isCompress = false,
            ),
            null,
        ).also { result ->
            if (result is Result.Failed) {
                Logger.e(TAG, "uploadShareImg, upload failed, filePath:$path", result)
            }
        }
    }

    fun loadBigSupportInviteInfo() {
        viewModelScope.launch {
            loadBigSupportInviteInfoBody(this, true)
        }
    }

    /**
     * Each call returns its own LiveData, which bindLiveValue binds to the reward request's
     * result.
     */
    fun takeInviteReward(): SingleEventLiveData<Result<SocketResponse<Any>>> {
        return SingleEventLiveData<Result<SocketResponse<Any>>>().also {
            viewModelScope.launch {
                bindLiveValue(it, inviteService.takeInviteReward())
            }
        }
    }

    /*
    * invite share
    * */

    /**
     * 1、截图
     * 2、压缩图片
     */
    suspend fun shotViewAndSave(shotView: View): String? {
        val imagePath = FilePath.shareImagePath
        // Without a share image directory there is nowhere to write the screenshot, so the method
        // gives up with null.
        if (imagePath.isNullOrEmpty()) {
            Logger.i(TAG, "shotViewAndSave fail, for shareImagePath is null.", null)
            return null
        }
        // A null or empty path returned here means the screenshot could not be saved.
        val filePath = ViewShotSaver.with(shotView).path(imagePath).save()
        if (filePath.isNullOrEmpty()) {
            Logger.i(TAG, "shotViewAndSave fail, for ViewShot fail.", null)
            return null
        }

        // A compression failure is logged and yields null. A Success whose data is null also
        // yields null.
        when (val result = filePath.compressImage(600, 400, 300, 50)) {
            is Result.Failed -> {
                Logger.e(TAG, "shotViewAndSave fail, for compress failed, filePath:$filePath", result)
                return null
            }
            is Result.Success -> {
                return result.data?.path
            }
        }
    }
}
