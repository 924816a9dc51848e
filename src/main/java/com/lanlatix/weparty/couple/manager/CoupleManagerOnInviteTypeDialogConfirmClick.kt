/*
 * Fetches the caller's and the invited user's couple and friend info in parallel, then passes
 * both, or two nulls, with the chosen type to onInviteTypeResult on the UI dispatcher.
 */
package com.lanlatix.weparty.couple.manager

import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoupleManager.onInviteTypeDialogConfirmClick(
    scope: CoroutineScope,
    inviteUserInfo: UserInfo,
    type: CoupleType
) {
    // Both requests start in the given scope before either is awaited, so they run concurrently.
    val myCpAndFriendInfoRltDef = scope.async {
        myCpAndFriendInfoRlt()
    }
    val othersCpAndFriendInfoRltDef = scope.async {
        othersCpAndFriendInfoRlt(inviteUserInfo)
    }
    var cp: Any? = null
    var otherCpAndFriendInfo: Any? = null
    val myCpAndFriendInfoResult = myCpAndFriendInfoRltDef.await()
    val othersCpAndFriendInfoResult = othersCpAndFriendInfoRltDef.await()
    // Both infos are only handed on when both requests succeeded
    if (myCpAndFriendInfoResult is Result2.Success<*> &&
        othersCpAndFriendInfoResult is Result2.Success<*>
    ) {
        cp = myCpAndFriendInfoResult.data
        otherCpAndFriendInfo = othersCpAndFriendInfoResult.data
    }
    // onInviteTypeResult runs on the UI dispatcher, and this function suspends until it returns.
    withContext(Dispatcher.uiDispatcher) {
        onInviteTypeResult(cp, otherCpAndFriendInfo, type, inviteUserInfo)
    }
}
