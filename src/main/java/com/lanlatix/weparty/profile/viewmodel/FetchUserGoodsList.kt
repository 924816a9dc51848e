/*
 * Fetches a user's goods details through StoreModule.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule

internal suspend fun fetchUserGoodsList(uid: Long): Result2<UserGoodsListResponse> {
    // For the uid matching ProfileModule.getSelfUid(), goodId is passed as null; any other uid is
    // passed as the goodId.
    val goodsId = if (uid == ProfileModule.getSelfUid()) null else uid
    return StoreModule.getGoodDetail(goodId = goodsId)
}
