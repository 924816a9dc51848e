/*
 * Passes a click on a mic layout card to the adapter's fragment, together with the item the card
 * was bound for.
 */
package room.attr.adapter

import android.view.View
import room.notify.RoomMicLayoutItemData

class RoomMicItemClickListener(val adapter: RoomMicLayoutAdapter, val item: RoomMicLayoutItemData): View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onRoomMicLayoutItemClick(item)
    }
}
