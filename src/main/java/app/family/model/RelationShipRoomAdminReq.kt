package app.family.model

import com.google.gson.annotations.SerializedName

/** list/getRelationShipRoom: the rooms of the user's couple and family, with the entry settings asked. */
data class RelationShipRoomAdminReq(
    @SerializedName("coupleId") val coupleId: Long?,
    @SerializedName("familyId") val familyId: Long?,
    @SerializedName("joinOnSlide") val joinOnSlide: Boolean,
    @SerializedName("enterShowSvg") val enterShowSvg: Boolean,
    @SerializedName("sendGift") val sendGift: Boolean,
)
