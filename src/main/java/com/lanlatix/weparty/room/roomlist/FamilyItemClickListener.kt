/*
 * Passes the tapped family item's star info, which may be null, to the adapter's fragment.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.View

class FamilyItemClickListener(private val familyHolder : FamilyRoomListAdapter, private val roomFamilyItem: RoomFamilyItem) : View.OnClickListener {

    override fun onClick(v: View) {
        familyHolder.fragment.onRoomFamilyClick(roomFamilyItem.familyStarInfoData)
    }
}
