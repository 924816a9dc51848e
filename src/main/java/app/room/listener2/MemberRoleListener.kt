package app.room.listener2

import room.listener.BaseRoomListener
import com.lanlatix.weparty.module.room.data.MemberRoomRole

// 成员角色变化监听
interface MemberRoleListener: BaseRoomListener{
    // 角色变化
    fun onMemberRoleChanged(oldRole: MemberRoomRole, newRole: MemberRoomRole)
    // 成员进入房间
    fun onUserEntered(uid: Long)
    // 成员退出房间
    fun onUserExited(uid: Long)
    // 自己被踢出房间 (kickReason: RoomKickOutReason values)
    fun onKickOutRoom(roomId: Long, kickReason: Long) {}
}
