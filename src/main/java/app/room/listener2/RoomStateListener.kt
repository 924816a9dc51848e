package app.room.listener2

import room.listener.BaseRoomListener
import app.room.FlowStateInfo
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.module.room.data.WPRoomInfo

// 房间状态监听
interface RoomStateListener: BaseRoomListener {
    // 房间状态
    fun onRoomStateChanged(oldState: RoomState, newState: RoomState, flowStateInfo: FlowStateInfo)
    // 房间信息
    fun onRoomInfoChanged(roomInfo: WPRoomInfo) {}
    // 频道状态
    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {}
}
