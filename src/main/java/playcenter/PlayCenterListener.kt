package playcenter

import com.lanlatix.frame.frame.FrameState
import room.notify.ContentComparable

/**
 * Told by the play-center manager each time the room's play-center list (entrances and titles) is
 * worked out again.
 */
interface PlayCenterListener : FrameState {
    fun onDataListChanged(dataList: List<ContentComparable>)
}
