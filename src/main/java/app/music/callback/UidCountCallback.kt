/*
 * Notifies a FrameState of a changed map from Long uids to Int counts.
 */
package app.music.callback

import com.lanlatix.frame.frame.FrameState
import java.util.HashMap

interface UidCountCallback : FrameState {
    fun onUidCountsChanged(uidCountsP: HashMap<Long, Int>)
}
