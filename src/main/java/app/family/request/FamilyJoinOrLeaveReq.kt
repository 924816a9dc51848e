/*
 * Request body carrying an id, a type code and an inviter, all private and set only through the
 * constructor.
 */
package app.family.request

import com.google.gson.annotations.SerializedName

data class FamilyJoinOrLeaveReq(
    @SerializedName("id")
    private val id: Long,

    @SerializedName("type")
    private val type: Int,

    @SerializedName("inviter")
    private val inviter: Long,
)
