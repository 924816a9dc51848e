package controller

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import family.activity.model.WorldCupActivityInfo

interface MicSeatController {
    val micSeatsLiveData: s5Ss5S5Ss_2<*>
    val micStateLiveData: s5Ss5S5Ss_2<*>
    val roomInfoLiveData: s5Ss5S5Ss_2<*>
    fun removeSeat(seatId: Long)
    fun setSeatMuted(seatId: Long, isMuted: Boolean)
    fun updateUserState(wcUser: WorldCupActivityInfo, isNotRefreshRank: Boolean): SingleEventLiveData<Object>

    /**
     * Both arguments are passed through unchanged; what they mean depends on the implementation.
     */
    fun observeSeatUser(uid: Long, anotherUid: Long): SingleEventLiveData<WorldCupActivityInfo?>
    fun observeUserState(mode: Long, anotherMode: Long): SingleEventLiveData<Int>
    fun observeSeatState(mode: Long, input: Long): SingleEventLiveData<Object>
}
