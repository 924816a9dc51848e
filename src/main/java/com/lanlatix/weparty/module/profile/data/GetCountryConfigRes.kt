/*
 * Wraps the country list that Gson reads from the JSON key "updateConfigDetais".
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class GetCountryConfigRes(
    @Must
    @SerializedName("updateConfigDetais")
    val countryList: List<CountryResource>,
) {

    /**
     * Two responses are equal when their lists are equal, meaning equal elements in the same
     * order, and hashCode also follows the list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCountryConfigRes) return false
        if (countryList != other.countryList) return false
        return true
    }

    override fun hashCode(): Int {
        return countryList.hashCode()
    }

    override fun toString(): String {
        return "GetCountryConfigRes(countryList=$countryList)"
    }
}
