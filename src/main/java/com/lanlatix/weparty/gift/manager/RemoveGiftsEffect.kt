/*
 * Removes each given gift from the manager. Only if at least one was removed does it save the list
 * locally and notify listeners with a copy.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.weparty.module.gift.data.GiftInfo

private fun GiftManager.removeGiftsEffect(giftList: List<GiftInfo>) {
    var removed = false
    giftList.forEach {
        // removeGift sits left of || so that it runs for every gift, even after removed is already
        // true.
        removed = removeGift(it) || removed
    }
    if (removed) {
        // 更新本地缓存
        GiftManager.saveGiftsLocally(this.giftList)
        // 通知外部当前礼物列表
        notifyGiftsUpdated(copyGiftList(), null)
    }
}
