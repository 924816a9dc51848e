/*
 * Handles a tap on a rank entry by sending rankId 0 to the binder's fragment.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

class RankZeroClickListener(private val rankHolder: RoomListRankViewBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        rankHolder.fragment.onRankEntryClick(0)
    }
}
