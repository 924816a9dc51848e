package listener

import com.lanlatix.frame.frame.FrameState

/**
 * Listener of the profile manager: region switch availability and user note names. Every call
 * has an empty default, so a listener overrides only what it needs.
 */
interface ProfileListener : FrameState {
    fun onEnableChangeRegionChanged(enableChangeRegion: Boolean) {}

    fun onUserNoteNameChanged(uid: Long, noteName: String) {}

    fun onAllUserNoteNameChanged(noteNameMap: Map<Long, String>) {}
}
