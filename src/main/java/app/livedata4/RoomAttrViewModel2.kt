/*
 * Contract for handing out LiveData streams: single-event PK state by id, single-event and plain
 * booleans, and Void signals.
 */
package app.livedata4

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface RoomAttrViewModel2 {
    fun observeById(id: Long): SingleEventLiveData<PkState>
    fun flagLiveData(flag: Boolean): SingleEventLiveData<Boolean>
    fun booleanLiveData(flag: Boolean): MutableLiveData<Boolean>
    fun voidLiveData(): MutableLiveData<Void>
}
