/*
 * Declares a callback, also a FrameState, that receives each global room broadcast notification.
 */
package app.headline

import com.lanlatix.frame.frame.FrameState

import room.notify.GlobalRoomBroadcastNotify

interface HeadlineActionListener : FrameState {

    fun onHeadlineNotify(headline: GlobalRoomBroadcastNotify)
}
