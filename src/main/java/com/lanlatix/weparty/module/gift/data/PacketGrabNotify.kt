/*
 * Holds a packet-grab event for a room, mapped from JSON by Gson through the serialized names.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Grabber and sender profiles are nullable; newRecord and the ids are not.
 */
data class PacketGrabNotify(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("roomId")
    var roomId: Long,
    @SerializedName("newRecord")
    var newRecord: PackageGrabRecord,
    @SerializedName("graberUserInfo")
    @GsonNullable
    var grabberUserInfo: RoomUserInfo?,
    @SerializedName("packetSenderUserInfo")
    @GsonNullable
    var senderUserInfo: RoomUserInfo?,
)
