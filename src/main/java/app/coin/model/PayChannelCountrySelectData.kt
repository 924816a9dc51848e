package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * 收银台国家选择结果
 */
data class PayChannelCountrySelectData(
    @SerializedName("selectedCountryCode")
    val selectedCountryCode: String
)
