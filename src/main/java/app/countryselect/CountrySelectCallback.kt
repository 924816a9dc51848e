/*
 * Lets a country list read the current search keyword and report which country the user taps.
 */
package app.countryselect

import com.lanlatix.weparty.account.login.countryselect.data.Country

interface CountrySelectCallback {

    /** 获取搜索关键字 */
    val searchKeyword: String

    /** 点击国家 */
    fun onCountrySelect(country: Country)
}
