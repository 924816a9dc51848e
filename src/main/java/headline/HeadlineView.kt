package headline

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import room.notify.GlobalRoomBroadcastNotify

/**
 * What HeadlineModule.getHeadlineView hands a page: the global room broadcasts (headlines) that
 * passed the headline feature's filters, as they arrive. The headline fragment reads
 * notifyLiveData; other pages (the room's user-protect component) observe broadcastNotifyLiveData().
 */
interface HeadlineView {
    val notifyLiveData: DefaultGatedLiveData<GlobalRoomBroadcastNotify>

    fun broadcastNotifyLiveData(): LiveData<GlobalRoomBroadcastNotify> = notifyLiveData
}
