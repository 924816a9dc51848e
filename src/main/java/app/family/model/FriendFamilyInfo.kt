/*
 * Gson-mapped family record with id, name, cover, friend and follow counts, and a list of
 * FriendInfo users.
 */
package app.family.model

import com.lanlatix.weparty.module.family.data.FriendInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FriendFamilyInfo(
    @SerializedName("id") @Must val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("coverUrl") val coverUrl: String,
    @SerializedName("friendNum") val friendNum: Int,
    @SerializedName("followNum") val followNum: Int,
    @SerializedName("userInfoList") val userInfoList: List<FriendInfo>
)
