package com.lanlatix.weparty.room.sdk.service

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.RoomType

/**
 * The joined room's state as the room pages read it: the room id, its info, its seat layout type
 * and where the join came from. Nothing is copied: every read asks the service's controllers, so
 * the answers follow the current join (all null, and the layout's default type, outside a room).
 */
class WPRoomState(private val service: WPRoomService) {

    /** The joined room's id, or null outside a room. */
    @get:JvmName("roomId")
    val roomId: Long? get() = service.getJoinController().getCurrentChannelId()

    /** The joined room's info as the last join or update answered it. */
    @get:JvmName("roomInfo")
    val roomInfo: WPRoomInfo? get() = service.getJoinController().getJoinedRoomInfo()

    /** The seat layout type the seat controller holds for the joined room. */
    val roomType: RoomType get() = service.getSeatController().getRoomType()

    /** The join's source (JoinRoomFrom.from) as the join request named it. */
    val joinFrom: String? get() = service.getJoinController().getChannelName()

    fun getRoomId(): Long? = roomId

    fun getRoomInfo(): WPRoomInfo? = roomInfo
}
