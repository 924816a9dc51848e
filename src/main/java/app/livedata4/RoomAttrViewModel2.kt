package app.livedata4

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

interface RoomAttrViewModel2 {
    fun observeById(id: Long): SingleEventLiveData<PkState>
    fun flagLiveData(flag: Boolean): SingleEventLiveData<Boolean>
    fun booleanLiveData(flag: Boolean): s5Ss5S5Ss_2<Boolean>
    /**
     * Void has no instances, so observers get only a null signal.
     */
    fun voidLiveData(): s5Ss5S5Ss_2<Void>
}
