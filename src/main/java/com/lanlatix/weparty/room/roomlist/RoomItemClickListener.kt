/*
 * Forwards a room row click to the adapter's fragment as RoomClickCallback.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import room.notify.RoomListItemData

internal class RoomItemClickListener(
    private val adapter: RoomListAdapter2,
    private val holder: BindingViewHolder<*>,
    private val item: RoomListItemData
) : View.OnClickListener {

    /**
     * The position is read at click time, not bind time. The fragment must implement
     * RoomClickCallback or the cast throws.
     */
    override fun onClick(v: View?) {
        (adapter.fragment as RoomListAdapter2.RoomClickCallback).onRoomClick(holder.adapterPosition, item.roomInfo)
    }

}
