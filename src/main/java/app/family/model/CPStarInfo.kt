/*
 * Gson-mapped response holding a list of couples under the "couples" key.
 */
package app.family.model

import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.google.gson.annotations.SerializedName

data class CpStarInfo(
    @SerializedName("couples") val couples: List<CoupleUserInfo>
)
