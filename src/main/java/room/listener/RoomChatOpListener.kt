/*
 * Callback for a click on a room chat operation item.
 */
package room.listener

import app.chat.message.RoomChatOpItem

interface RoomChatOpListener {

    fun onRoomChatOpItemClick(item: RoomChatOpItem)
}
