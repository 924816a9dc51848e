/*
 * Delegates to StoreModule to load the gift goods list for a given uid.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.backpack.data.GiftGoodsInfo
import app.common.base.Result2
import com.lanlatix.weparty.module.store.StoreModule

internal suspend fun fetchGiftGoodList(uid: Long): Result2<List<GiftGoodsInfo>> {
    return StoreModule.getGoodList(uid)
}
