/*
 * Declares the backpack goods endpoints as suspend functions on relative goods/ paths, so callers
 * must invoke them from a coroutine. Every result is a SocketResponse wrapped in Result2, and
 * callers unwrap both layers. The two goods-list reads have no @AuthRequired, while the package,
 * gift-id and package-info calls do.
 */
package app.backpack.api

import http.AuthRequired
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import app.backpack.BackpackGoodsList
import app.backpack.BatchUseUserPackageReq
import app.backpack.GiftGoodIdReq
import app.backpack.UseUserPackageReq
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.UserPackageInfo

interface BackpackApi {

    /**
     * 获取背包物品
     */
    @GetRequest("goods/getUserGoodsList")
    suspend fun getUserGoodsList(): Result2<SocketResponse<BackpackGoodsList>>

    /**
     * 获取活动最高等级背包商品
     */
    @GetRequest("goods/getActivityMaxLevelGoodsList")
    suspend fun getActivityMaxLevelGoodsList(): Result2<SocketResponse<BackpackGoodsList>>

    /**
     * 使用用户包裹
     */
    @AuthRequired
    @PostRequest("goods/useMyPackage")
    suspend fun useMyPackage(@RequestBody body: UseUserPackageReq): Result2<SocketResponse<Any>>

    /**
     * Batch form of useMyPackage; like it, the payload type is Any, so no typed data comes back.
     */
    @AuthRequired
    @PostRequest("goods/batchUseMyPackage")
    suspend fun batchUseMyPackage(@RequestBody body: BatchUseUserPackageReq): Result2<SocketResponse<Any>>

    @AuthRequired
    @PostRequest("goods/hangingGiftGoodId")
    suspend fun hangGiftGoodId(@RequestBody body: GiftGoodIdReq): Result2<SocketResponse<Any>>

    /**
     * Takes no arguments and returns a typed GiftGoodId payload.
     */
    @AuthRequired
    @GetRequest("goods/getGiftGoodId")
    suspend fun getGiftGoodId(): Result2<SocketResponse<GiftGoodId>>

    /**
     * 获取用户背包信息
     * @param scene 场景
     */
    @AuthRequired
    @GetRequest("goods/getUserPackageInfo")
    suspend fun getUserPackageInfo(@QueryParam("scene") scene: Long?): Result2<SocketResponse<List<UserPackageInfo>>>

}
