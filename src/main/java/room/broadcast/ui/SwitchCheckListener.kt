/*
 * Handles a user toggle on a broadcast row by flipping the item's flag, redrawing the row and
 * reporting the change.
 */
package room.broadcast.ui

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import room.broadcast.RoomBroadcastItem

class SwitchCheckListener(
    private val item: RoomBroadcastItem,
    private val adapter: GlobalBroadcastAdapter,
    private val holder: GlobalBroadcastAdapter.ItemViewHolder
) : SwitchButton.OnCheckChangedListener {
    override fun onChecked(checked: Boolean, fromUser: Boolean) {
        if (fromUser) {
            // Flips the stored flag instead of copying checked, so the item inverts even if the
            // two disagree.
            item.isEnabled = !item.isEnabled
            adapter.adapter.notifyItemChanged(holder.layoutPosition)
            // Called after the flip, so the callback receives the new state.
            adapter.selectedCallBack(item.itemId, item.isEnabled)
        }
    }
}
