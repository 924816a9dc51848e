/*
 * Declares the suspend store operations: listing goods by type, looking goods up by id, reading
 * their state, buying, gifting, filtering, taking snapshots and applying per-item operations. Each
 * returns a Result2 wrapping a SocketResponse, so callers check both layers. The shared
 * storeManager instance is typed as this interface.
 */
package com.lanlatix.weparty.store.manager

import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import app.backpack.data.GiftGoodRequest
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.GoodsFilter
import app.backpack.data.UserGoodIdInfoResponse
import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import app.network.model.SocketResponse

interface StoreService {
    suspend fun fetchStoreGoods(goodType: StoreGoodType, storeType: StoreType): Result2<SocketResponse<List<StoreGoodsInfo>>>

    suspend fun fetchGoodsId(id: Long): Result2<SocketResponse<GoodIdInfo>>

    suspend fun fetchGoodsState(id: Long): Result2<SocketResponse<UserGoodIdInfoResponse>>

    suspend fun sendGiftGood(request: GiftGoodRequest): Result2<SocketResponse<Any>>

    suspend fun fetchGiftGoods(targetId: Long): Result2<SocketResponse<List<GiftGoodsInfo>>>

    suspend fun fetchGoodsByFilter(filter: GoodsFilter): Result2<SocketResponse<Any>>

    /**
     * The type filter is optional and may be null.
     */
    suspend fun fetchGoodsSnapshot(type: Long?): Result2<SocketResponse<UserGoodsListResponse>>

    suspend fun buyGood(goodsId: Long): Result2<SocketResponse<Any>>

    /**
     * The result groups gift goods under string keys.
     */
    suspend fun fetchGiftGoodsMap(firstId: Long, secondId: Long): Result2<SocketResponse<Map<String, List<GiftGoodsInfo>>>>

    suspend fun operateGood(id: Long, type: UserGoodOpType): Result2<SocketResponse<Any>>
}
