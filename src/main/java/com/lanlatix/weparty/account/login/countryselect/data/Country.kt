/*
 * Data holder for one country; countryName and localeName stay mutable after construction.
 */
package com.lanlatix.weparty.account.login.countryselect.data

data class Country(
    val countryCode: String, var countryName: String,
    val areaCode: String,
    val nationalFlag: String,
    var localeName: String = ""
)
