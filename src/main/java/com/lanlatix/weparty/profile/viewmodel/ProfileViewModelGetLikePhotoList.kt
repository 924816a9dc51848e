/*
 * Fetches one page of the user's liked photos over HTTP and publishes the payload, or null on
 * failure, to the given single-event live data.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.LikePhotoRecordRes

suspend fun ProfileViewModel.getLikePhotoList(page: Long, pageSize: Long, liveData: SingleEventLiveData<LikePhotoRecordRes>) {
    val response = profileHttpService.getUserLikePhotoList(page, pageSize)
    if (response is Result2.Success) {
        // The payload is the response body's own data field, one level inside the success result.
        bindLiveValue(liveData, response.data.data)
    } else if (response is Result2.Failed) {
        // Any result other than Success or Failed binds nothing.
        bindLiveValue(liveData, null)
    }
}
