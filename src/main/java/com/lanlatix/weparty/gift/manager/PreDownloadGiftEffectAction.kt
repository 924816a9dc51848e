/*
 * Suspending action that asks GiftManager to pre-download one gift's effect at normal priority,
 * below the high priority used for send notifications.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.GiftInfo
import kotlinx.coroutines.CoroutineScope

internal class PreDownloadGiftEffectAction(
    private val manager: GiftManager,
    private val gift: GiftInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        manager.preDownloadGift(gift, TaskPriority.NORMAL)
    }
}
