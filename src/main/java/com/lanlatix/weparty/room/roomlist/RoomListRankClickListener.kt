/*
 * Opens rank entry 1 on the binder's fragment; the binder sets it on the gift panel.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

class RoomListRankClickListener(private val binder: RoomListRankViewBinder) : View.OnClickListener {
    override fun onClick(v: View) {
        binder.fragment.onRankEntryClick(1)
    }
}
