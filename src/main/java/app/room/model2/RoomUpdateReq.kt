/*
 * Request to change a room's name, notice, password or picture. Fields left unset stay null.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * roomId is a var, so it can be set after construction. seqId defaults to the current time in
 * milliseconds when the object is built.
 */
data class RoomUpdateReq(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("notice")
    private val notice: String? = null,
    @SerializedName("password")
    private val password: String? = null,
    @SerializedName("picurl")
    private val picUrl: String? = null,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
)
