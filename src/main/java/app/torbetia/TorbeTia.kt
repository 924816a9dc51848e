/*
 * Holds VIP privilege settings that Gson maps from JSON, each constructor property bound to a JSON
 * key by SerializedName, with zero, false or null as its Kotlin default. Most properties are
 * private. Outside code can read vipColorName, vipLevel, vipOnlineListBg and vipColorNameArray,
 * and can get a VipMedal parsed from the new-medal string. vipColorNameArray is mutable and has no
 * SerializedName, so Gson uses its field name as the key.
 */
package app.torbetia

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class TorbeTia(
    @SerializedName("vipAvatarFrame") private val vipAvatarFrame: Int = 0,
    @SerializedName("vipColorName") val vipColorName: Boolean = false,
    @SerializedName("vipDuration") private val vipDuration: Int = 0,
    @SerializedName("vipEffect") private val vipEffect: String? = null,
    @SerializedName("newVipEffect") private val newVipEffect: String? = null,
    @SerializedName("vipLevel") val vipLevel: Int = 0,
    @SerializedName("vipMedal") private val vipMedal: String? = null,
    @SerializedName("vipPrice") private val vipPrice: Int = 0,
    @SerializedName("vipRewardCoin") private val vipRewardCoin: Int = 0,
    @SerializedName("vipSpeedup") private val vipSpeedup: Boolean = false,
    @SerializedName("vipUserInfoCard") private val vipUserInfoCard: String? = null,
    @SerializedName("vipGift") private val vipGift: Boolean = false,
    @SerializedName("vipSuperMic") private val vipSuperMic: Boolean = false,
    @SerializedName("vipExp") private val vipExp: Boolean = false,
    @SerializedName("vipStoreDiscount") private val vipStoreDiscount: Boolean = false,
    @SerializedName("vipOnlineListPriority") private val vipOnlineListPriority: Boolean = false,
    @GsonNullable
    @SerializedName("vipOnlineListBg") val vipOnlineListBg: String? = null,
    @SerializedName("vipNewMedal") private val vipNewMedal: String? = null,
    @GsonNullable
    @SerializedName("vipUserInfoDynamicCard") private val vipUserInfoDynamicCard: String? = null,
    @SerializedName("visibleJoin") private val visibleJoin: Boolean = false,
    @SerializedName("antiKick") private val antiKick: Boolean = false,

    var vipColorNameArray: List<Int>? = null
) {

    // A TypeToken subclass whose captured generic type is VipMedal.
    class NewMedalTypeToken : TypeToken<VipMedal>()

    // Passes the raw vipNewMedal string to froJsonErrorNull with VipMedal as the target type, so
    // the result is nullable.
    fun parseNewMedal(): VipMedal? = vipNewMedal.froJsonErrorNull<VipMedal>()
}
