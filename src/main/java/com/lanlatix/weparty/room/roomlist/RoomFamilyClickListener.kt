/*
 * Callback for a family star tap; the info passed may be null.
 */
package com.lanlatix.weparty.room.roomlist

import app.family.model.FamilyStarInfoData

interface RoomFamilyClickListener {
    fun onRoomFamilyClick(familyStarInfoData: FamilyStarInfoData?)
}
