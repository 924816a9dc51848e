package com.lanlatix.weparty.gift.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.gift.data.GiftPageType

private class GiftLoadTask(
    private val forceNet: Boolean,
    private val manager: GiftManager,
    private val giftPageType: GiftPageType
) {
    suspend fun run() {
        // An already filled gift list is kept as is; local and remote loading run only when it is
        // empty.
        if (!forceNet) {
            if (manager.giftList.isEmpty()) {
                // Fall back to the network when the local gifts cannot be loaded
                val localResult = manager.loadLocalGifts()
                if (localResult !is Result2.Success) {
                    manager.fetchRemoteGifts()
                }
            }
        } else {
            // Fall back to the local gifts when the network fails and nothing is cached
            val result = manager.fetchRemoteGifts()
            if (result !is Result2.Success && manager.giftList.isEmpty()) {
                manager.loadLocalGifts()
            }
        }
        // Listeners are notified even when both sources fail, receiving a copy rather than the
        // live list.
        manager.notifyGiftsUpdated(manager.copyGiftList(), giftPageType)
    }
}
