package controller

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import family.activity.model.ActivityItem
import family.activity.model.CPActivityInfo
import family.activity.model.WorldCupActivityInfo
import family.activity.model.WorldCupBannerInfo

/**
 * The room's activities (operation's RoomActivityViewModel, through OperationModule.getPopupViewModel):
 * micSeatsLiveData carries (activity id, true) when a CP activity is picked (removeSeat), micStateLiveData
 * the room's activity configs by config type (set by setSeatMuted: room id, self is owner), roomInfoLiveData
 * the room's CP activity as it starts and stops. updateUserState makes the world-cup banner of a support
 * state (the second argument: self is the room's owner); observeUserState / observeSeatUser start and
 * stop a CP activity (activity id, room id); observeSeatState asks for one (room id, activity id).
 */
interface MicSeatController {
    val micSeatsLiveData: MutableLiveData<Pair<Long, Boolean>>
    val micStateLiveData: MutableLiveData<Map<Int, List<ActivityItem>>>
    val roomInfoLiveData: MutableLiveData<CPActivityInfo>
    fun removeSeat(seatId: Long)
    fun setSeatMuted(seatId: Long, isMuted: Boolean)
    fun updateUserState(wcUser: WorldCupActivityInfo, isNotRefreshRank: Boolean): SingleEventLiveData<WorldCupBannerInfo?>

    /**
     * Both arguments are passed through unchanged; what they mean depends on the implementation.
     */
    fun observeSeatUser(uid: Long, anotherUid: Long): SingleEventLiveData<Result2<Any>>
    fun observeUserState(mode: Long, anotherMode: Long): SingleEventLiveData<Result2<Any>>
    fun observeSeatState(mode: Long, input: Long): SingleEventLiveData<Result2<CPActivityInfo>>
}
