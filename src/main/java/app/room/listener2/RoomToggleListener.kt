package app.room.listener2

import room.listener.BaseRoomListener

// 房间开关状态监听
interface RoomToggleListener: BaseRoomListener{
    // 麦位锁定状态变化
    fun onLockChanged(locked: Boolean)
    // 麦位静音状态变化
    fun onMuteChanged(muted: Boolean)
    // 可见性变化
    fun onVisibilityChanged(visible: Boolean)
}
