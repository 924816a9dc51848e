/*
 * Forwards a family room row click to onFamilyRoomItemClick on the adapter's l, with the holder's
 * position read at click time and the row's familyRoomInfoData.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

class RoomListFamilyItemClickListener(
    private val binder: FamilyRoomAdapter,
    private val holder: BindingViewHolder<*>,
    private val item: RoomFamilyLabelData
) : View.OnClickListener {

    override fun onClick(v: View) {
        binder.l.onFamilyRoomItemClick(holder.adapterPosition, item.familyRoomInfoData)
    }
}
