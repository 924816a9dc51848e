/*
 * Wraps a room info for list display and implements DiffItem, so a list can separate unchanged
 * rooms from edited ones.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.WPRoomInfo

data class RoomListItemData(val roomInfo: WPRoomInfo) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem == this

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val newItem = newItem as? RoomListItemData ?: return false
        val roomInfo = roomInfo
        val roomInfo2 = newItem.roomInfo
        // Content matches only when id, cover, name, owner, notice and member count all agree.
        // Other fields are ignored, and a non-RoomListItemData yields false.
        if (roomInfo.roomId == roomInfo2.roomId && roomInfo.roomCoverUrl == roomInfo2.roomCoverUrl && roomInfo.roomName == roomInfo2.roomName && roomInfo.ownerUid == roomInfo2.ownerUid && roomInfo.roomNotice == roomInfo2.roomNotice && roomInfo.memberCount == roomInfo2.memberCount) {
            return true
        }
        return false
    }
}
