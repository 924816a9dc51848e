package app.family.model

import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankFamilyInfo(
    @SerializedName("coverUrl")
    val coverUrl: String,
    @GsonNullable
    @SerializedName("familyInfo")
    val familyInfo: FamilyInfo?,
    @SerializedName("url")
    val url: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("rankScore")
    val rankScore: Int,
    @SerializedName("ranking")
    val ranking: Int,
    /** Some of the ranked family's members (the rank tree shows up to three, its header up to ten). */
    @GsonNullable
    @SerializedName("memberInfos")
    val memberInfos: List<MemberInfo>? = null
) {
    /** The ranked family's id (its FamilyInfo's, else the entry's sid). */
    val familyId: Long get() = familyInfo?.id ?: sid

    /** The ranked family's member count. */
    val memberNum: Int get() = familyInfo?.memberNum ?: 0
}
