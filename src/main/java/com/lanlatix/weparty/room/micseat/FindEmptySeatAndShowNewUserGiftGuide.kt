/*
 * Points the new-user mic gift guide at a given empty mic seat. It first fetches reward details on
 * the thread-pool dispatcher and uses the first entry's resource URL as the guide image. The seat
 * index and image URL are written into the shared NewUserMicGiftGuide object. GuideManager then
 * clears or toggles the guide, depending on whether the guide is showing and a seat was already
 * chosen.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.guide.NewUserMicGiftGuide
import app.guide.GuideManager
import kotlinx.coroutines.withContext

internal suspend fun findEmptySeatAndShowNewUserGiftGuide(emptyMic: Pair<MicIndex, *>) {
    // A null or empty reward list returns before any guide state is touched.
    val rewardDetails = withContext(Dispatcher.getThreadPoolDispatcher()) {
        OperationModule.fetchRewardDetails()
    }?.firstOrNull() ?: return
    NewUserMicGiftGuide.imageUrl = rewardDetails.rewardResourceUrl
    val showCondition = NewUserMicGiftGuide.layoutState?.isShowing ?: false

    // If the guide is showing on a different seat, it is moved to the new seat and cleared; if it
    // is showing on the same seat, nothing happens.
    if (showCondition && NewUserMicGiftGuide.micIndex != emptyMic.first) {
        NewUserMicGiftGuide.micIndex = emptyMic.first
        GuideManager.clearNewUserMicGiftGuide()
    } else if (NewUserMicGiftGuide.layoutState?.isShowing != true) {
        // When a seat was recorded earlier, the guide is toggled and then cleared; on the first
        // call it is only toggled.
        if (NewUserMicGiftGuide.micIndex != null) {
            NewUserMicGiftGuide.micIndex = emptyMic.first
            GuideManager.toggleGuide("room_guide_type_new_user_mic_gift")
            GuideManager.clearNewUserMicGiftGuide()
        } else {
            NewUserMicGiftGuide.micIndex = emptyMic.first
            GuideManager.toggleGuide("room_guide_type_new_user_mic_gift")
        }
    }
}
