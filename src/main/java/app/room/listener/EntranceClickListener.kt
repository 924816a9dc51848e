/*
 * Forwards a tap to the owner binder's fragment, passing the entrance item this listener was built
 * with.
 */
package app.room.listener

import android.view.View
import room.playcenter.item.RoomPlayCenterEntrance

/**
 * 入口点击监听
 * PlayCenterEntranceBinder
 */
class EntranceClickListener(val owner: PlayCenterEntranceBinder, val item: RoomPlayCenterEntrance) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.fragment.onEntranceClick(item)
    }
}
