/*
 * View contract that adds replacing its item list to FrameState.
 */
package ui.entrance

import com.lanlatix.frame.frame.FrameState

import room.notify.ContentComparable

interface EntranceListView: FrameState {
    fun setItems(items: List<ContentComparable>)
}
