/*
 * Declares store calls for a user: one applies a goods operation, and the other loads balance
 * goods grouped by string key, both as single-event live data.
 */
package store.api

import app.backpack.data.GiftGoodsInfo
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.store.data.UserGoodOpType

interface StoreApi {
    fun applyGoodOp(uid: Long, opType: UserGoodOpType, operateEnumValue: Int): SingleEventLiveData<Result2<Boolean>>
    fun observeBalance(uid: Long, balanceType: Long): SingleEventLiveData<Result2<Map<String, List<GiftGoodsInfo>>>>
}
