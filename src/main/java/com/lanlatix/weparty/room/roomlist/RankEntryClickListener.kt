/*
 * Forwards every click to the owner's fragment as a rank entry click with 2.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

internal class RankEntryClickListener(private val owner: RoomListRankViewBinder) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.fragment.onRankEntryClick(2)
    }
}
