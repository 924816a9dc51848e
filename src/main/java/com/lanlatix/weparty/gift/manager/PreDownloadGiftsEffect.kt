/*
 * Passes each gift through the manager's preDownloadGiftTransform, then pre-downloads the result
 * at the given priority, one gift after another in list order.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.GiftInfo

private suspend inline fun GiftManager.preDownloadGiftsEffect(preDownloadGifts: ArrayList<GiftInfo>, priority: TaskPriority) {
    preDownloadGifts.asSequence().map(preDownloadGiftTransform).forEach {
        preDownloadGift(it, priority)
    }
}
