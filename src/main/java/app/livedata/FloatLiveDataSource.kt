package app.livedata

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

/**
 * Supplies a general float LiveData plus a per-room single-event LiveData.
 */
interface FloatLiveDataSource {
    fun getFloatLiveData(): MutableLiveData<Any?>

    fun getLiveDataForRoom(roomId: Long, dropOldEvents: Boolean): SingleEventLiveData<Any?>
}
