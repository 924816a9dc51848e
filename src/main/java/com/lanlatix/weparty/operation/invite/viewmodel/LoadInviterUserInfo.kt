/*
 * Loads the inviter's profile by uid, passing the localCache flag through, and binds the result
 * into the caller's single-event LiveData within a child coroutine scope.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import kotlinx.coroutines.coroutineScope

suspend fun BigSupportInviteViewModel.loadInviterUserInfo(
    liveData: SingleEventLiveData<ProfileData>,
    inviterUid: Long,
    localCache: Boolean,
) {
    coroutineScope {
        liveData.bindLiveValue(loadProfileData(inviterUid, localCache))
    }
}
