/*
 * Filter for gifts whose effects should be pre-downloaded: only effect gifts qualify.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.weparty.module.gift.data.GiftInfo

object PreDownloadGiftsEffectPredicate: (GiftInfo) -> Boolean {

    override operator fun invoke(gift: GiftInfo): Boolean {
        return gift.isEffectGift
    }
}
