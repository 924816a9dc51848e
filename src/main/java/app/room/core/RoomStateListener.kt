package app.room.core

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import room.listener.BaseRoomListener
import app.room.FlowStateInfo

/**
 * 房间状态变更监听器
 */
interface RoomStateListener<L : BaseRoomListener> {

    /**
     * 房间状态变更回调
     * @param from 原状态
     * @param to 新状态
     * @param flowStateInfo 流程状态详情
     */
    fun onRoomStateChanged(from: RoomState, to: RoomState, flowStateInfo: FlowStateInfo)

    /**
     * 房间Channel状态变更回调
     * @param from 原状态
     * @param to 新状态
     * @param flowStateInfo 流程状态详情
     */
    fun onChannelStateChanged(from: ChannelState, to: ChannelState, flowStateInfo: FlowStateInfo)

    /**
     * Added listeners are held until removeListener is called with the same instance.
     */
    fun addListener(listener: L)

    fun removeListener(listener: L)
}
