package listener

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * Listener of the user decor manager: told the decors that changed, by uid and decor type.
 */
interface DecorListener : FrameState {
    fun onDecorsChanged(map: Map<Long, Map<DecorType, DecorItem?>>)
}
