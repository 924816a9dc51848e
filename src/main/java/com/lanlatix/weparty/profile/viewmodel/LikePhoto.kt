/*
 * Handles a like or unlike on a user's photo. It first updates the cached likeYouInfo and
 * publishes it through likeYouInfoState, before any network call. It then picks a cover from that
 * user's info and sends the like request. Success and failure results are both bound to the live
 * data unchanged.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.LikePhotoReq
import com.lanlatix.weparty.module.profile.data.UserInfo

suspend fun ProfileViewModel.likePhoto(uid: Long, like: Boolean, liveData: SingleEventLiveData<Result2<Any>>) {
    val likeInfo = likeYouInfo
    if (likeInfo != null) {
        if (like) {
            likeInfo.liked = true
            likeInfo.likeNum = likeInfo.likeNum + 1
        } else {
            likeInfo.liked = false
            // The count is clamped at zero, so unliking at likeNum 0 gives max(0, -1) = 0.
            likeInfo.likeNum = kotlin.math.max(0L, likeInfo.likeNum - 1)
        }
        //刷新一下 likeYouInfo数据
        likeYouInfoState.setLiveValue((likeInfo), true)
    }

    // Any result other than Success leaves userInfo null, so key and url both fall back to empty
    // strings.
    val userInfo = (ProfileModule.getUserInfo(uid) as? Result2.Success<UserInfo>)?.data
    // personalCover 如果用户传了 用这个，没传用 url
    val key = userInfo?.personalCover ?: ""
    val url = userInfo?.url ?: ""
    val personCover = if (key.isNotBlank()) {
        key
    } else if (url.isNotBlank()) {
        url
    } else {
        ""
    }
    // The like flag is sent as 1 for like and 0 for unlike.
    val result = profileHttpService.likeUserPhoto(LikePhotoReq(uid, if (like) 1 else 0, personCover))
    when (result) {
        is Result2.Success -> bindLiveValue(liveData, result)
        is Result2.Failed -> bindLiveValue(liveData, result)
    }
}
