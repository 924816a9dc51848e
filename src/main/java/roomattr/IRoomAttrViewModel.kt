package roomattr

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.room.data.WPRoomInfo

/**
 * The room feature's room-attribute view model as the room service hands it out
 * (IRoomService.getRoomAttrViewModel): the relationship room, the user's own room and a room's
 * info by id.
 */
interface IRoomAttrViewModel {
    fun getRelationShipRoomData(): MutableLiveData<Any>

    fun getRelationShipRoom(forceNet: Boolean): MutableLiveData<Any>

    fun getMyRoomInfo(forceNet: Boolean): SingleEventLiveData<Result2<WPRoomInfo>>

    fun getRoomInfoBy(roomId: Long): SingleEventLiveData<Result2<WPRoomInfo>>
}
