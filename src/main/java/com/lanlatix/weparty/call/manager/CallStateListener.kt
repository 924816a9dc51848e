/*
 * Callback contract for call state, which CallManagerApi registers listeners of. Room and channel
 * changes arrive as previous and current values with FlowStateInfo, and microphone mute and
 * speaker state arrive as booleans.
 */
package com.lanlatix.weparty.call.manager

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo

interface CallStateListener : FrameState {
    /**
     * 房间状态变化
     */
    fun onRoomStateChanged(prev: RoomState, current: RoomState, info: FlowStateInfo)
    /**
     * 通道状态变化
     */
    fun onChannelStateChanged(prev: ChannelState, current: ChannelState, info: FlowStateInfo)
    /**
     * 麦克风静音状态变化
     */
    fun onMicrophoneChanged(mute: Boolean)

    /**
     * 扬声器变化
     */
    fun onSpeakerChanged(enable: Boolean)
}
