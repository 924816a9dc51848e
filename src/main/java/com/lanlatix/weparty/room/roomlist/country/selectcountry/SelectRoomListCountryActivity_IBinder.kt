/*
 * Copies the launch extras into the public fields of SelectRoomListCountryActivity when
 * Router.inject runs.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import com.lanlatix.frame.router.RouterInjector

internal class SelectRoomListCountryActivity_IBinder : RouterInjector {

    // Reads the launch extras into the activity, keeping current values when absent
    override fun inject(target: Any) {
        val activity = target as SelectRoomListCountryActivity
        if (activity.intent == null) {
            activity.countryList = activity.countryList
        } else {
            // If an intent exists but has no list extra, countryList becomes null instead of
            // keeping its value.
            activity.countryList = activity.intent.getStringArrayListExtra("extra_country_list")
        }
        val selectedCountryExtra: String? = if (activity.intent == null) {
            null
        } else {
            activity.intent.getStringExtra("extra_selected_country")
        }
        // selectedCountryCode is replaced only by a non-null extra, unlike countryList above.
        if (activity.intent == null || selectedCountryExtra == null) {
            activity.selectedCountryCode = activity.selectedCountryCode
        } else {
            activity.selectedCountryCode = selectedCountryExtra
        }
    }
}
