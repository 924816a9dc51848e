/*
 * Callback for rank entry taps; the listeners here pass null or 0 as rankId.
 */
package com.lanlatix.weparty.room.roomlist

interface RankEntryClickListener2 {
    fun onRankEntryClick(rankId: Int?)
}
