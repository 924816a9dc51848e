/*
 * Gson response holding a seqId and a map from Long keys to UserCountryInfo.
 */
package app.geo

import com.google.gson.annotations.SerializedName

data class GetCountryInfoRes(

    @SerializedName("seqId")
    var seqId: Long,

    @SerializedName("userCountry")
    var userCountryMap: MutableMap<Long, UserCountryInfo>
)
