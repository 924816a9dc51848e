package skinframe

import com.lanlatix.frame.frame.FrameState

/**
 * Listener of the skin manager, told when the skin changes.
 */
interface SkinFrameState : FrameState {
    fun onSkinChanged()
}
