/*
 * Turns a server gift-send notification into a local SendGiftNotify event and hands it to
 * GiftManager. The gift is looked up by id first; a failed or null lookup ends the action without
 * dispatching anything. For effect gifts, the action waits for a high-priority effect download
 * before building the event.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import applog.Logger
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.ServerSendGiftNotify
import kotlinx.coroutines.CoroutineScope
import java.util.Random

internal class HandleSendGiftNotifyAction(
    private val manager: GiftManager,
    private val sendGiftNotify: ServerSendGiftNotify
) : GiftAction {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Captured before the lookup and the download, so receiveNotifyTime records arrival, while
        // ts records when the event is built.
        val timeLine = System.currentTimeMillis()
        val result = manager.getGift(sendGiftNotify.giftId)
        // Non-success results other than Failed are dropped silently.
        if (result !is Result2.Success) {
            if (result is Result2.Failed) {
                Logger.e("tag_gift_send", "handleSendGiftNotify, getGift, giftId:${sendGiftNotify.giftId}", result)
            }
            return
        }
        val giftInfo = result.data ?: return
        if (giftInfo.isEffectGift) {
            // A failed download is not fatal: the gift is still dispatched, just without
            // effectSaveResource set here.
            val preDownload = manager.downloadGiftEffect(giftInfo, TaskPriority.HIGH)
            if (preDownload is Result2.Success) {
                giftInfo.effectSaveResource = preDownload.data
            }
        }
        val roomId = sendGiftNotify.roomId
        val sender = sendGiftNotify.fromUid
        // Duplicate receiver ids collapse into one set entry.
        val receivers = sendGiftNotify.toUidList.toHashSet()
        val sendCount = sendGiftNotify.count
        val currentTime = System.currentTimeMillis()
        // Mixes the nanosecond clock, the sender uid and a random 0–9 offset, e.g. nanoTime 1000 +
        // uid 42 + 3 gives 1045.
        val sendGiftSequence = System.nanoTime() + sendGiftNotify.fromUid + Random().nextInt(10)
        val userInfo = sendGiftNotify.notifyUserInfo
        val combo = sendGiftNotify.combo
        val comboCount = sendGiftNotify.comboFlag
        val receiverCount = sendGiftNotify.receiverCount
        val dyn = sendGiftNotify.extraInfo?.dynamicEntities
        val giftScene = sendGiftNotify.giftScene
        val giftExtraInfo = sendGiftNotify.extraInfo?.giftExtraInfo
        // This local shadows the constructor property, so the dispatch below receives the
        // converted event.
        val sendGiftNotify = SendGiftNotify(
            roomId = roomId,
            fromUid = sender,
            toUidSet = receivers,
            gitInfo = giftInfo,
            count = sendCount,
            ts = currentTime,
            flashId = sendGiftSequence,
            receiveNotifyTime = timeLine,
            notifyUserInfo = userInfo,
            combo = combo,
            comboFlag = comboCount,
            receiverCount = receiverCount,
            dynamicEntities = dyn,
            giftScene = giftScene,
            giftExtraInfo = giftExtraInfo
        )
        manager.dispatch(GiftManagerHandleSendGiftNotify11(sendGiftNotify))
    }
}
