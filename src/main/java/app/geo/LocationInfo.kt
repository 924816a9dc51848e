package app.geo

import com.google.gson.annotations.SerializedName

/**
 * 定位信息结构
 */
data class LocationInfo(
    @SerializedName("latitude")
    val latitude: Double? = null, //纬度

    @SerializedName("longitude")
    val longitude: Double? = null, //经度

    @SerializedName("country_code")
    val countryCode: String, //国家码

    @SerializedName("language_code")
    val languageCode: String, //语言码

    @SerializedName("sim_mcc")
    val simMcc: String,

    @SerializedName("sim_mnc")
    val simMnc: String,

    @SerializedName("net_mcc")
    val netMcc: String,

    @SerializedName("net_mnc")
    val netMnc: String,

    @SerializedName("ip")
    val ip: String = "",
)
