/*
 * Mutable holder for one room session's state: room id, entry source, leave reason, token, online
 * info and the owner flag.
 */
package app.room

class FlowStateInfo(var roomId: Long = 0) {
    var from = "" // 进入房间的来源
    var reason = "" //退房原因
    var token: String? = null
    var onlineInfo: RoomMemberOnlineInfo? = null
    var leaveUI = false
    var isRoomOwner = false //是否是房主

    override fun toString(): String {
        return "FlowStateInfo(roomId=$roomId, from='$from', reason='$reason', onlineInfo=$onlineInfo, leaveUI=$leaveUI, isRoomOwner=$isRoomOwner, token=$token)"
    }
}
