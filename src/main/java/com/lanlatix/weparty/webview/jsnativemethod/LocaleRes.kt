/*
 * Gson response body giving a language code and a country code under snake_case JSON names.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class LocaleRes(
    @SerializedName("language_code") val languageCode: String,
    @SerializedName("country_code") val countryCode: String
)
