/*
 * Implements IStoreService by forwarding each call unchanged to whatever getService() returns, so
 * behaviour depends entirely on the service that the BaseDynamicModule base provides.
 * emptyService() supplies a placeholder implementation. That placeholder ignores openStore,
 * returns null from createStoreView and getService, and answers both fetch calls with
 * Result2.Failed carrying AABModuleNotInitError, so callers must handle a failure value or a null
 * view.
 */
package com.lanlatix.weparty.module.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import store.api.StoreApi

object StoreModule : BaseDynamicModule<IStoreService>(IStoreService::class), IStoreService {

    /**
     * Identifies this module to its base class by the fixed name "store".
     */
    override fun getModuleName(): String = "store"

    override fun openStore(intent: Intent, fragmentManager: FragmentManager) {
        getService().openStore(intent, fragmentManager)
    }

    override suspend fun getGoodList(goodId: Long): Result2<List<GiftGoodsInfo>> {
        return getService().getGoodList(goodId)
    }

    override suspend fun getGoodDetail(goodId: Long?): Result2<UserGoodsListResponse> {
        return getService().getGoodDetail(goodId)
    }

    override fun createStoreView(owner: ViewModelStoreOwner): StoreApi? {
        return getService().createStoreView(owner)
    }

    /**
     * Builds a new anonymous placeholder object on every call rather than reusing one.
     */
    override fun emptyService(): ServiceProvider<IStoreService> {
        return object : IStoreService{
            override fun openStore(intent: Intent, fragmentManager: FragmentManager) {
            }

            override suspend fun getGoodList(goodId: Long): Result2<List<GiftGoodsInfo>> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun createStoreView(owner: ViewModelStoreOwner): StoreApi? {
                return null
            }

            /**
             * Returns null, so the placeholder offers no nested service.
             */
            override fun getService(): IStoreService? {
                return null
            }

            override suspend fun getGoodDetail(goodId: Long?): Result2<UserGoodsListResponse> {
                return Result2.Failed(AABModuleNotInitError())
            }
        }
    }
}
