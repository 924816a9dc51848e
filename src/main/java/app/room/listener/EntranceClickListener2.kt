/*
 * Forwards a click on a tool entrance to the owner's fragment, passing the entrance item.
 */
package app.room.listener

import android.view.View
import room.playcenter.item.RoomActivityToolEntrance

class EntranceClickListener2(
    private val owner: ToolEntranceBinder,
    private val item: RoomActivityToolEntrance
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.fragment.onEntranceClick(item)
    }
}
