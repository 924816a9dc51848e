/*
 * Response listing a room's member ids as Long values. Because roomId is private, callers read
 * only members.
 */
package app.room.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomMembersRes(
    /**
     * 房间id
     */
    @SerializedName("roomId")
    @Must
    private val roomId: Long,
    /**
     * 成员列表
     */
    @SerializedName("members")
    @Must
    val members: List<Long>,
)
