package store.api

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.store.data.UserGoodOpType

interface StoreApi {
    /**
     * Returns a one-shot LiveData for the operation result.
     */
    fun applyGoodOp(uid: Long, opType: UserGoodOpType, operateEnumValue: Int): SingleEventLiveData
    fun observeBalance(uid: Long, balanceType: Long): SingleEventLiveData
}
