package app.family.model

import com.google.gson.annotations.SerializedName

/** A page of the family rank board: the day (daily boards) or the season, the board type, the asker's family, how many top entries. */
data class FamilyRankReq(
    @SerializedName("date") val date: String,
    @SerializedName("seasonId") val seasonId: Int,
    @SerializedName("rankType") val rankType: Int,
    @SerializedName("familyId") val familyId: Long?,
    @SerializedName("topNum") val topNum: Int?,
)
