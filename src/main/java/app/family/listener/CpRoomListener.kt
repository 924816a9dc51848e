package app.family.listener

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify
import com.lanlatix.weparty.module.family.data.CpRoomInfo

/**
 * Cp 房间事件回调
 *
 */
interface CpRoomListener : FrameState {

    /**
     * 我的cp房改变
     */
    fun onCpRoomStatus(result: Int, cpId: Long)

    /**
     * cp改变了
     */
    fun onCpChanged(notify: IntimacyOnMicNotify)

    /**
     * cp房间操作的通知
     */
    fun onCpRoomAction(actionType: Int, cpRoomId: Long)

    /**
     * cp房间的信息
     */
    fun onCpRoomInfoLoaded(info: CpRoomInfo?)
}
