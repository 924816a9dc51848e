package app.livedata

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo

/**
 * Supplies a general float LiveData plus a per-room single-event LiveData.
 */
interface FloatLiveDataSource {
    /** The gift-wish status (BriroNixStatus.status) of each uid, as it changes. */
    fun getFloatLiveData(): MutableLiveData<HashMap<Long, Int>>

    /** The user's gift wishes (the cached ones when [dropOldEvents] allows). */
    fun getLiveDataForRoom(roomId: Long, dropOldEvents: Boolean): SingleEventLiveData<Result2<UserBriroNixInfo>>
}
