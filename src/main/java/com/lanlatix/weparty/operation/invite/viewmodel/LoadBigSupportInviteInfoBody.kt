/*
 * Builds the invite screen state for the current user and hands it to setLiveValue for
 * inviteStateLiveData. It needs a nonzero uid and a successful profile fetch first, and passes
 * null otherwise. It then starts four fetches on the given scope at once and awaits each, so the
 * wait is set by the slowest of them.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.module.profile.ProfileModule
import app.invite.reward.BigSupportInviteRewardItemData
import app.invite.reward.RewardRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun BigSupportInviteViewModel.loadBigSupportInviteInfoBody(scope: CoroutineScope, cache: Boolean) {
        val myUid = ProfileModule.getSelfUid()
        if (myUid == 0L) {
            setLiveValue(inviteStateLiveData, null, true)
            return
        }

        val userInfo = (ProfileModule.fetchUserInfo(myUid, cache) as? Result2.Success)?.data
        if (userInfo == null) {
            setLiveValue(inviteStateLiveData, null, true)
            return
        }

        val fansDef = scope.async {
            fetchFansDef(myUid)
        }

        val medalListDef = scope.async {
            fetchMedalList(userInfo)
        }

        val activityDef = scope.async {
            fetchConfigDef()
        }

        val recordDef = scope.async {
            fetchRecords()
        }

        // A fans, activity or records result that is not Success becomes null here and then a
        // default below, such as zero or an empty list, so one failed fetch still yields a state.
        // medalList is passed through as returned.
        val fans = (fansDef.await() as? Result2.Success)?.data?.followed
        val medalList = medalListDef.await()
        val activity = (activityDef.await() as? Result2.Success)?.data?.data
        val records = (recordDef.await() as? Result2.Success)?.data?.data

        val giftItems = activity?.rewards?.map { BigSupportInviteRewardItemData(it) } ?: emptyList()
        val allRecords = records?.map { RewardRecord(it) } ?: emptyList()

        val packageNum = activity?.packageNum ?: 0
        val remainingPackageNum = activity?.remainingPackageNum ?: 0

        val userData = ProfileData(
            userInfo,
            fans ?: 0,
            medalList
        )
        val newData = BigSupportInviteInfo(userData, giftItems, allRecords, packageNum, remainingPackageNum)
        setLiveValue(inviteStateLiveData, newData, true)
    }
