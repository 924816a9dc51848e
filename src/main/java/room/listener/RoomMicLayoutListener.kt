/*
 * Callback for a click on a room mic layout item.
 */
package room.listener

import room.notify.RoomMicLayoutItemData

interface RoomMicLayoutListener {

    fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData)
}
