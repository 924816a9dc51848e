package com.lanlatix.weparty.operation.brironix.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.operation.brironix.data.BriroNix
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.brironix.manager.briroNixManager
import party.error.ErrorMapper

/** Sets the user's wishes to [giftIds] in the room they are in; the result carries the server's answer. */
internal suspend fun setMyBriroNixTask(giftIds: List<Long>, vm: BriroNixViewModel, result: SingleEventLiveData<Result2<Any?>>) {
    val wishes = giftIds.map { BriroNix(it, "", BriroNixStatus.Wished.status) }
    val value: Result2<Any?> = when (val res = briroNixManager.updateGiftWishes(RoomModule.getRoomId() ?: 0L, wishes)) {
        is Result2.Success -> Result2.Success(res.data.data)
        is Result2.Failed -> Result2.Failed(ErrorMapper.mapError(res.error))
    }
    BaseViewModel.setLiveValue(result, value, true)
}

/** The wishes of [uid], from the manager's cache when [useCache] allows. */
internal suspend fun getUserBriroNixInfoTask(vm: BriroNixViewModel, result: SingleEventLiveData<Result2<UserBriroNixInfo>>, uid: Long, useCache: Boolean) {
    BaseViewModel.setLiveValue(result, briroNixManager.getUserBriroNixInfo(uid, useCache), true)
}

/** Sends the wished gift [giftId] to [uid] in room [roomId]; the result is the wish's help count. */
internal suspend fun sendBriroNixTask(giftId: Long, uid: Long, roomId: Long, vm: BriroNixViewModel, result: SingleEventLiveData<Result2<Int?>>) {
    val value: Result2<Int?> = when (val res = briroNixManager.submitBriroNix(uid, giftId, roomId)) {
        is Result2.Success -> Result2.Success(res.data.data?.totalNum)
        is Result2.Failed -> Result2.Failed(ErrorMapper.mapError(res.error))
    }
    BaseViewModel.setLiveValue(result, value, true)
}
