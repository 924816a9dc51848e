package app.family.model

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.family.data.FamilyInfo

/** family/getFamilyInfoDetail: the family asked for. */
class FamilyInfoDetail {
    @SerializedName("familyInfo")
    var familyInfo: FamilyInfo? = null
}
