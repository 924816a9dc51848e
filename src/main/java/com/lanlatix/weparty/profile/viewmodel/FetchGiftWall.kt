/*
 * Loads a user's gift wall by passing the uid to GiftModule.fetchRoomGifts and returning that
 * result directly.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import app.network.model.SocketResponse

internal suspend fun fetchGiftWall(uid: Long): Result2<SocketResponse<GetUserGiftWallRes>?> {
    return GiftModule.fetchRoomGifts(uid)
}
