/*
 * Request body pairing a family id with a value sent as groupMsgRemindType.
 */
package app.family.request

import com.google.gson.annotations.SerializedName

data class FamilyGetMessageTypeReq(
    @SerializedName("familyId")
    private val familyId: Long,

    @SerializedName("groupMsgRemindType")
    private val type: Int,
)
