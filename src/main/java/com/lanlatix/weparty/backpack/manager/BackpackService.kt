/*
 * Declares the backpack operations that callers reach through backpackManager. Each suspend
 * function returns the Result2-wrapped SocketResponse of a single network call.
 */
package com.lanlatix.weparty.backpack.manager

import app.backpack.BackpackGoodsList
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import app.network.model.SocketResponse
import app.common.base.Result2

interface BackpackService {
    suspend fun fetchBackpack(): Result2<SocketResponse<BackpackGoodsList>>
    suspend fun sendGift(
        userId: Long, info: UserPackageInfo, goodsCount: Int, receivers: List<Long>,
        goodId: Long?, roomId: Long?, sendType: Int?
    ): Result2<SocketResponse<Any>>

    suspend fun operateGiftGoodId(id: Int, type: GiftGoodIdOpType): Result2<SocketResponse<Any>>

    suspend fun useItem(
        userId: Long, info: UserPackageInfo, goodId: Long?, strGoodId: String?
    ): Result2<SocketResponse<Any>>

    suspend fun fetchGiftGoodIds(): Result2<SocketResponse<BackpackGoodsList>>

    /**
     * Not suspend: it starts its own coroutine and returns at once, and its outcome shows only as
     * a dialog.
     */
    fun checkGiftBackpack()

    /**
     * 获取用户资源背包
     */
    suspend fun fetchUserPackages(userId: Long?): Result2<SocketResponse<List<UserPackageInfo>>>
}
