/*
 * Declares the store operations that callers use: opening the store screen with an Intent and
 * FragmentManager, fetching gift goods or a good's detail as suspend calls returning Result2, and
 * building an optional StoreApi view for a ViewModelStoreOwner; it extends ServiceProvider so an
 * implementation can supply it.
 */
package com.lanlatix.weparty.module.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import com.lanlatix.frame.aab.ServiceProvider
import store.api.StoreApi

interface IStoreService : ServiceProvider<IStoreService> {
    fun openStore(intent: Intent, fragmentManager: FragmentManager)
    suspend fun getGoodList(goodId: Long): Result2<List<GiftGoodsInfo>>
    suspend fun getGoodDetail(goodId: Long?): Result2<UserGoodsListResponse>
    fun createStoreView(owner: ViewModelStoreOwner): StoreApi?
}
