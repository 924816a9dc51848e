package http

import app.backpack.data.GiftGoodRequest
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.GoodsFilter
import app.backpack.data.UserGoodIdInfoResponse
import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

/**
 * The store's HTTP calls (StoreManager): the goods on sale, buying a good or a custom ID, gifting a
 * good, the IDs on sale and the user's own, the goods a user owns, and wearing or taking off a good.
 * Every call is suspending and wraps the server reply in Result2 around SocketResponse.
 */
interface StoreHttpApi {

    /** One shelf of the store: the goods of a good type in the normal or the love store. */
    @AuthRequired
    @GetRequest("goods/getStoreGoodsList")
    suspend fun getStoreGoods(
        @QueryParam("goodsType") goodsType: Int,
        @QueryParam("storeType") storeType: Int,
        @QueryParam("platform") platform: String,
        @QueryParam("versionCode") versionCode: Int,
    ): Result2<SocketResponse<List<StoreGoodsInfo>>>

    /** A custom ID on sale and its prices. */
    @AuthRequired
    @GetRequest("goods/getGoodIdInfo")
    suspend fun getGoodsId(@QueryParam("goodId") goodId: Long): Result2<SocketResponse<GoodIdInfo>>

    /** The custom ID a user holds. */
    @AuthRequired
    @GetRequest("goods/getUserGoodIdInfo")
    suspend fun getGoodsState(@QueryParam("uid") uid: Long): Result2<SocketResponse<UserGoodIdInfoResponse>>

    /** Buys a good and gives it to another user. */
    @AuthRequired
    @PostRequest("goods/giftGoods")
    suspend fun sendGiftGood(@RequestBody body: GiftGoodRequest): Result2<SocketResponse<Any>>

    /** The goods of a store type that can be given as gifts. */
    @AuthRequired
    @GetRequest("goods/getGiftGoodsList")
    suspend fun getGiftGoods(@QueryParam("storeType") storeType: Long): Result2<SocketResponse<List<GiftGoodsInfo>>>

    /** Buys a custom ID at one of its prices. */
    @AuthRequired
    @PostRequest("goods/buyGoodId")
    suspend fun getGoodsByFilter(@RequestBody body: GoodsFilter): Result2<SocketResponse<Any>>

    /** The goods a user owns (the caller's with no uid), by kind. */
    @AuthRequired
    @GetRequest("goods/getUserGoodsList")
    suspend fun getGoodsSnapshot(@QueryParam("uid") uid: Long?): Result2<SocketResponse<UserGoodsListResponse>>

    /** Buys a good for its coins. */
    @AuthRequired
    @PostRequest("goods/buyGoods")
    suspend fun buyGoods(@QueryParam("goodsId") goodsId: Long): Result2<SocketResponse<Any>>

    /** The gift goods shown between two users (the couple window), by kind. */
    @AuthRequired
    @GetRequest("goods/getGiftGoodsInWindow")
    suspend fun getGiftGoodsMap(
        @QueryParam("uid") uid: Long,
        @QueryParam("targetUid") targetUid: Long,
    ): Result2<SocketResponse<Map<String, List<GiftGoodsInfo>>>>

    /** Wears (1) or takes off (2) a good the caller owns. */
    @AuthRequired
    @PostRequest("goods/use/{goodsId}/{optionType}")
    suspend fun operateGood(@PathParam("goodsId") goodsId: Long, @PathParam("optionType") optionType: Int): Result2<SocketResponse<Any>>
}
