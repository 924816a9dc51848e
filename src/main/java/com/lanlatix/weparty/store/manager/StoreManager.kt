/*
 * Implements StoreService by forwarding each call to an HTTP API interface that is created from
 * the app's network service on first use. Most methods pass their arguments straight through,
 * unwrapping store type and operation enums to their `type` values. fetchStoreGoods also sends a
 * report flag and the app version code, and fills AppVersionHolder.versionCode from the package
 * manager whenever it is still 0. Each response comes back as the API's Result2 around a
 * SocketResponse, returned unchanged.
 */
package com.lanlatix.weparty.store.manager

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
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
import http.StoreHttpApi
import network.NetworkConfig
import app.common.base.Result2
import app.network.model.SocketResponse

class StoreManager : StoreService {

    /**
     * Built lazily, so App.instance and its networkService must be ready before the first store
     * call, not when StoreManager is constructed.
     */
    private val storeHttpService = lazy { App.instance.networkService.create(StoreHttpApi::class.java) }

    override suspend fun fetchStoreGoods(goodType: StoreGoodType, storeType: StoreType): Result2<SocketResponse<List<StoreGoodsInfo>>> {
        val goodType2 = goodType.type
        val storeType2 = storeType.type
        // The flag depends only on whether NetworkConfig.client is set at the time of this call.
        val report = if (NetworkConfig.client != null) "android" else ""
        // The version code is read at most once per successful lookup; while it stays 0, such as
        // after a failed read, every store-goods request tries again.
        if (AppVersionHolder.versionCode == 0) {
            try {
                val packageManager = AppManager.appInstance.packageManager
                val packageInfo = packageManager?.getPackageInfo(AppManager.appInstance.packageName, 0)
                // A missing package manager or package info leaves 0, which is then sent as the
                // version code.
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
                // the version code stays 0 when the package info can't be read
            }
        }
        return storeHttpService.value.getStoreGoods(goodType2, storeType2, report, AppVersionHolder.versionCode)
    }

    override suspend fun fetchGoodsId(id: Long): Result2<SocketResponse<GoodIdInfo>> {
        return storeHttpService.value.getGoodsId(id)
    }

    override suspend fun fetchGoodsState(id: Long): Result2<SocketResponse<UserGoodIdInfoResponse>> {
        return storeHttpService.value.getGoodsState(id)
    }

    override suspend fun sendGiftGood(request: GiftGoodRequest): Result2<SocketResponse<Any>> {
        return storeHttpService.value.sendGiftGood(request)
    }

    override suspend fun fetchGiftGoods(targetId: Long): Result2<SocketResponse<List<GiftGoodsInfo>>> {
        return storeHttpService.value.getGiftGoods(targetId)
    }

    override suspend fun fetchGoodsByFilter(filter: GoodsFilter): Result2<SocketResponse<Any>> {
        return storeHttpService.value.getGoodsByFilter(filter)
    }

    /**
     * A null type is passed through to the API as null.
     */
    override suspend fun fetchGoodsSnapshot(type: Long?): Result2<SocketResponse<UserGoodsListResponse>> {
        return storeHttpService.value.getGoodsSnapshot(type)
    }

    override suspend fun buyGood(goodsId: Long): Result2<SocketResponse<Any>> {
        return storeHttpService.value.buyGoods(goodsId)
    }

    override suspend fun fetchGiftGoodsMap(firstId: Long, secondId: Long): Result2<SocketResponse<Map<String, List<GiftGoodsInfo>>>> {
        return storeHttpService.value.getGiftGoodsMap(firstId, secondId)
    }

    override suspend fun operateGood(id: Long, type: UserGoodOpType): Result2<SocketResponse<Any>> {
        // Only the enum's numeric type goes over the wire.
        return storeHttpService.value.operateGood(id, type.type)
    }
}
