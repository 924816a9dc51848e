/*
 * Request body carrying one user id, sent as JSON key adminId.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

data class AddRoomAdminReq(
    @SerializedName("adminId")
    private val adminId: Long
)
