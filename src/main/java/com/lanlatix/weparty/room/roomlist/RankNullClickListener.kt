/*
 * Handles a tap on a rank entry by sending a null rankId to the binder's fragment.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

class RankNullClickListener(private val rankHolder: RoomListRankViewBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        rankHolder.fragment.onRankEntryClick(null)
    }
}
