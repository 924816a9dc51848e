/*
 * A room list item that adds a member count, flags, a rocket url, a family cover border and a
 * new-room flag to RoomInfo. It also implements DiffItem so a list differ can decide whether two
 * entries show the same content.
 */
package com.lanlatix.weparty.room.data

import com.lanlatix.frame.room.data.RoomInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import diff.DiffItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WPRoomInfo(
    @SerializedName("persons")
    val memberCount: Long,
    @SerializedName("playingSolnoTo")
    var playingSolnoTo: Boolean = false,
    @SerializedName("pkIcon")
    var pkIcon: Boolean = false,
    @SerializedName("roomRocketUrl")
    var rocketUrl: String,
    @SerializedName("familyCoverBorder")
     var familyCoverBorder: String,
     @SerializedName("isNew")
     var isNewRoom: Boolean
) : RoomInfo(), DiffItem {
    /**
     * Calls DiffItem's own implementation explicitly, not RoomInfo's.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return super<DiffItem>.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // newItem must be a WPRoomInfo, or this cast throws ClassCastException.
        val info = newItem as WPRoomInfo
        // familyCoverBorder and isNewRoom are not compared, so an item whose only changes are in
        // those fields counts as having unchanged content.
        return roomId == info.roomId
                && roomCoverUrl == info.roomCoverUrl
                && roomName == info.roomName
                && ownerUid == info.ownerUid
                && roomNotice == info.roomNotice
                && memberCount == info.memberCount
                && playingSolnoTo == info.playingSolnoTo
                && pkIcon == info.pkIcon
                && rocketUrl == info.rocketUrl
    }
}
