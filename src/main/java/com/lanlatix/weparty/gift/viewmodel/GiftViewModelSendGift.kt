/*
 * Sends a gift to a set of users through the gift manager. On a successful in-room send it reports
 * a room statistics event. It then logs the attempt and publishes the result on the view model's
 * send result live data.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.base.Result2
import app.gift.model.SendGiftResult
import applog.Logger
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.stat.RoomGiftStatEvent
import com.lanlatix.weparty.module.wallet.data.Currency

internal suspend fun GiftViewModel.sendGiftAndReport(toUidSet: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int) {
    // toMutableSet hands the manager a new mutable copy of the recipients.
    val sendGiftResult = giftManager.sendGift(toUidSet.toMutableSet(), gift, count, fromScene)
    val isSuccess = sendGiftResult is Result2.Success
    if (isSuccess && fromScene == FromScene.IN_ROOM.scene) {
        // 礼物送出统计
        RoomGiftStatEvent(RoomGiftStatEvent.Action.SEND_GIFT)
            .apply {
                roomIdParam.setValue(RoomModule.getRoomId())
                ownerIdParam.setValue(RoomModule.getRoomInfo()?.ownerUid)
                users.setValue(toUidSet.joinToString(","))
                giftId.setValue(gift?.id)
                num.setValue(count)
                currencyType.setValue(Currency.Coin.value)
                // Amount is price times count, with a missing gift priced as 0; for example, price
                // 10 and count 3 give 30.
                amount.setValue((gift?.price ?: 0L) * count)
            }.report()
    }
    Logger.d("tag_gift_send", "sendGift, roomId:${RoomModule.getRoomId()}, toUidSet:$toUidSet, gift:$gift, count:$count, fromScene:$fromScene", sendGiftResult)
    // The result is published after both success and failure, so observers see every outcome.
    sendResultLiveData.setLiveValue(SendGiftResult(
        toUidSet,
        gift,
        count,
        fromScene,
        sendGiftResult), true)
    // A gift is marked as recently used only when the send succeeded and the gift is non-null.
    if (isSuccess && gift != null) {
        recentGiftCache.touch(gift.id)
    }
}
