package com.lanlatix.weparty.gift.manager

import kotlinx.coroutines.CoroutineScope

/**
 * One piece of GiftManager's work run in the manager's scope (HandleSendGiftNotifyAction: a
 * server gift notify turned into the room's SendGiftNotify).
 */
internal interface GiftAction {
    suspend operator fun invoke(scope: CoroutineScope)
}
