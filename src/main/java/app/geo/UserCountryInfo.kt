/*
 * Gson model holding country, region, country flag and language strings; GetCountryInfoRes uses it
 * as its map values.
 */
package app.geo

import com.google.gson.annotations.SerializedName

data class UserCountryInfo(
    @SerializedName("country")
    var country: String,

    @SerializedName("region")
    var region: String,

    @SerializedName("countryFlag")
    var countryFlag: String,

    @SerializedName("lang")
    var lang: String
)
