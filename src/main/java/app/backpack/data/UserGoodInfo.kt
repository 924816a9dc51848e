/*
 * Gson model of one good a user owns, with its resource URLs, type, status and optional extras.
 * getExpireText turns expireTime into a localized label. status is a var, so it can be changed in
 * place after parsing.
 */
package app.backpack.data

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import resource.ResourceUtils

data class UserGoodInfo(
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("goodsId") val goodsId: Long,
    @SerializedName("goodsType") val goodsType: Int,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("status") var status: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl") val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType") val newAnimType: Int,
    @SerializedName("scaleRatio") val scaleRatio: Float,
    @GsonNullable
    @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("ringDesc") val ringDesc: String?,
    @GsonNullable
    @SerializedName("activityType") val activityType: Int?,
    @GsonNullable
    @SerializedName("activityLevel") val activityLevel: Int?
) {

    /**
     * expireTime is treated as seconds: it is multiplied by 1000 before toDaysCeil, so the day
     * count comes from a millisecond value.
     */
    fun getExpireText(): String {
        // -1 marks a permanent good; any other value, including 0, goes through the day
        // conversion.
        return if (expireTime == -1L) {
            ResourceUtils.getString(R.string.commonui_permanent)
        } else {
            // The multiplication stays in Long, so large second counts do not overflow Int. The
            // resulting day count fills the commonui_days string.
            val day = DateTimeUtils.toDaysCeil(expireTime * 1000L)
            ResourceUtils.getString(R.string.commonui_days, day)
        }
    }
}
