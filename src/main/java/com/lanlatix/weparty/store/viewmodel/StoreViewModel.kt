/*
 * Runs store operations from storeManager in viewModelScope coroutines and hands their results to
 * the UI through LiveData. Most methods create a new SingleEventLiveData on each call and return
 * it at once, so the caller has to observe the returned object to get the result.
 * getStoreGoodList, getUserGoodList and getMyGoodIdInfo instead write into shared fields, where
 * the request that finishes last sets the value. Server failures are usually turned into goods
 * errors by GoodsErrorMapper from the server code, sometimes with a title built from the good
 * type. buyGood checks the coin balance before it sends anything and resets WalletModule after a
 * successful purchase.
 */
package com.lanlatix.weparty.store.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.backpack.data.GiftGoodRequest
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.GoodsErrorMapper
import app.backpack.data.GoodsFilter
import app.backpack.data.UserGoodIdInfoResponse
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.manager.storeManager
import com.lanlatix.weparty.store.util.goodsTypeTitle
import kotlinx.coroutines.launch
import store.api.StoreApi

class StoreViewModel : BaseViewModel(), StoreApi {

    /**
     * Each value carries the store type and good type it was requested with. An observer can then
     * tell which list a result belongs to when several requests finish in any order.
     */
    val storeGoodList = MutableLiveData<Triple<StoreType, StoreGoodType, Result2<Any>>>()

    /**
     * Written by getUserGoodList with either the unwrapped snapshot data or the raw error.
     */
    val userGoodList = MutableLiveData<Result2<Any>>()

    /**
     * Holds the unmapped fetchGoodsState result for the user's own uid, as set by getMyGoodIdInfo.
     */
    val myGoodIdInfo = MutableLiveData<Result2<SocketResponse<UserGoodIdInfoResponse>>>()

    fun buyGoodId(goodId: Long, discount: Long): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = storeManager.fetchGoodsByFilter(GoodsFilter(goodId, discount))
            if (result is Result2.Success) {
                // Success is reported only as true, and the response payload is dropped.
                liveData.bindLiveValue(Result2.Success(true))
            } else if (result is Result2.Failed) {
                // The good name is passed as an empty string, so the mapped error carries no type
                // title.
                val err = GoodsErrorMapper.toGoodsError(result.error.serverCode, "")
                liveData.bindLiveValue(Result2.Failed(err))
            }
        }
        return liveData
    }

    fun useGood(goodId: Long, opType: UserGoodOpType): SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            // Unlike applyGoodOp, a failure here is forwarded with its original error and is not
            // mapped.
            val result = storeManager.operateGood(goodId, opType)
            if (result is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (result is Result2.Failed) {
                liveData.bindLiveValue(result)
            }
        }
        return liveData
    }

    fun getMyGoodIdInfo() {
        viewModelScope.launch {
            myGoodIdInfo.bindLiveValue(storeManager.fetchGoodsState(ProfileModule.getSelfUid()))
        }
    }

    fun getGoodIdInfo(goodId: Long): SingleEventLiveData<Result2<GoodIdInfo>> {
        val liveData = SingleEventLiveData<Result2<GoodIdInfo>>()
        viewModelScope.launch {
            val result = storeManager.fetchGoodsId(goodId)
            if (result is Result2.Success) {
                // Only the inner data of the response is handed on, taken out of its envelope.
                liveData.bindLiveValue(Result2.Success(result.data.data!!))
            } else if (result is Result2.Failed) {
                liveData.bindLiveValue(Result2.Failed(GoodsErrorMapper.toGoodsError(result.error.serverCode, "")))
            }
        }
        return liveData
    }

    override fun applyGoodOp(goodId: Long, opType: UserGoodOpType, goodType: Int): SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val result = storeManager.operateGood(goodId, opType)
            if (result is Result2.Success) {
                liveData.bindLiveValue(Result2.Success(true))
            } else if (result is Result2.Failed) {
                // goodsTypeTitle turns goodType into a title, so the mapped error can name the
                // kind of good.
                val err = GoodsErrorMapper.toGoodsError(result.error.serverCode, goodName = goodsTypeTitle(goodType))
                liveData.bindLiveValue(Result2.Failed(err))
            }
        }
        return liveData
    }

    fun giftGood(goodId: Long, targetUid: Long): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val result = storeManager.sendGiftGood(GiftGoodRequest(goodId, targetUid))
            // Both success and failure are passed through unchanged, with no error mapping.
            liveData.bindLiveValue(result)
        }
        return liveData
    }

    fun buyGood(goodType: Int, goodId: Long, idLength: Long): SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        // Fail right away when the coin balance can't cover the price.
        val balance = WalletModule.getBalance(Currency.Coin)
        // idLength is compared as the price. With a coin balance of 50 and an idLength of 100,
        // this branch is taken and no request is sent.
        if (balance < idLength) {
            // The value is set synchronously before returning and no coroutine is started, so the
            // observer gets the failure as soon as it attaches.
            liveData.setLiveValue(Result2.Failed(CurrencyNotSufficientError()), true)
            return liveData
        }
        viewModelScope.launch {
            val result = storeManager.buyGood(goodId)
            if (result is Result2.Success) {
                // Runs only after a successful purchase, before true is posted.
                WalletModule.reset()
                liveData.bindLiveValue(Result2.Success(true))
            } else if (result is Result2.Failed) {
                val err = GoodsErrorMapper.toGoodsError(result.error.serverCode, goodName = goodsTypeTitle(goodType))
                liveData.bindLiveValue(Result2.Failed(err))
            }
        }
        return liveData
    }

    fun getStoreGoodList(type: StoreGoodType, storeType: StoreType) {
        viewModelScope.launch {
            val result = storeManager.fetchStoreGoods(type, storeType)
            if (result is Result2.Success) {
                // The storeType and type arguments are echoed back unchanged next to the unwrapped
                // data.
                storeGoodList.setLiveValue(Triple(storeType, type, Result2.Success(result.data.data!!)), false)
            } else if (result is Result2.Failed) {
                // The failure keeps its original error and is not passed through GoodsErrorMapper.
                storeGoodList.setLiveValue(Triple(storeType, type, Result2.Failed(result.error)), false)
            }
        }
    }

    override fun observeBalance(uid: Long, coupleUid: Long): SingleEventLiveData<Result2<Map<String, List<GiftGoodsInfo>>>> {
        val liveData = SingleEventLiveData<Result2<Map<String, List<GiftGoodsInfo>>>>()
        viewModelScope.launch {
            val result = storeManager.fetchGiftGoodsMap(uid, coupleUid)
            if (result is Result2.Success) {
                val data = result.data.data
                // A success whose payload is null is reported as a CommonDataNullError failure
                // rather than as a success with no data.
                if (data == null) {
                    liveData.bindLiveValue(Result2.Failed(CommonDataNullError()))
                } else {
                    liveData.bindLiveValue(Result2.Success(data))
                }
            } else if (result is Result2.Failed) {
                // The failure is forwarded as it is, without mapping.
                liveData.bindLiveValue(result)
            }
        }
        return liveData
    }

    fun getUserGoodList(otherId: Long?) {
        viewModelScope.launch {
            // A null otherId is handed straight to fetchGoodsSnapshot without any check.
            val result = storeManager.fetchGoodsSnapshot(otherId)
            if (result is Result2.Success) {
                userGoodList.setLiveValue(Result2.Success(result.data.data!!), false)
            } else if (result is Result2.Failed) {
                userGoodList.setLiveValue(Result2.Failed(result.error), false)
            }
        }
    }

    fun getUserGoodIdInfo(userId: Long): SingleEventLiveData<Result2<SocketResponse<UserGoodIdInfoResponse>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<UserGoodIdInfoResponse>>>()
        viewModelScope.launch {
            // Like getMyGoodIdInfo, but for any userId, and the result goes into a new LiveData
            // for each call instead of the shared field.
            liveData.bindLiveValue(storeManager.fetchGoodsState(userId))
        }
        return liveData
    }
}
