/*
 * Holds a request body with a list of country config versions and a language code, which Gson
 * writes under the names configVersion and languageCode. Both fields are private, so outside code
 * can only build the object and send or compare it.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class GetCountryConfigReq(
    @SerializedName("configVersion")
    private val countryConfigVersionList: List<CountryConfigVersion2>,

    @SerializedName("languageCode")
    private val languageCode: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCountryConfigReq) return false

        if (countryConfigVersionList != other.countryConfigVersionList) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    /**
     * Folds the list hash and the language hash together with the usual 31 multiplier, so any two
     * requests that equals treats as equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = countryConfigVersionList.hashCode()
        result = 31 * result + languageCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetCountryConfigReq(countryConfigVersionList=$countryConfigVersionList, languageCode=$languageCode)"
    }
}
