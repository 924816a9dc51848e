package app.frame.callback

import com.lanlatix.frame.frame.FrameState

/**
 * 房间状态接口
 */
interface RoomStateListener : FrameState {

    /**
     * 页面状态改变
     *
     * @param roomId 房间id
     * @param show true显示，false不显示
     * @param fromPush 是否来自推流
     */
    fun onStateChanged(roomId: Long, show: Boolean, fromPush: Boolean)
}
