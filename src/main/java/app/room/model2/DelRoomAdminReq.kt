/*
 * Gson request body carrying only the admin id to delete.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

data class DelRoomAdminReq (
    @SerializedName("adminId") private val adminId: Long
)
