/*
 * Gson-mapped family summary: its id, cover, name and a list of MemberInfo entries.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

data class FamilyStarInfoData(
    @SerializedName("familyId") val familyId: Long,
    @SerializedName("coverUrl") val coverUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("memberInfos") val memberInfos: List<MemberInfo>,
)
