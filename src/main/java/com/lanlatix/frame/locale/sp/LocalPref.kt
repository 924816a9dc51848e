/*
 * Stores the language code, country and variant as string preferences in the private "pref_app"
 * SharedPreferences, each defaulting to empty, exposing both the PrefItem and a delegated
 * property.
 */
package com.lanlatix.frame.locale.sp

import android.content.Context
import com.lanlatix.frame.util.AppHolder
import pref.SharedPrefBase

object LocalPref : SharedPrefBase({ AppHolder.appContext().getSharedPreferences("pref_app", Context.MODE_PRIVATE) }, null) {
    val languageCodePref = PrefItem("key_language_code", "")
    var languageCode by languageCodePref

    val languageCountryPref = PrefItem("key_language_country", "")
    var languageCountry by languageCountryPref

    val languageVariantPref = PrefItem("key_language_variant", "")
    var languageVariant by languageVariantPref
}
