/*
 * Contract for a country manager that also registers ProfileListener instances, looks up country
 * names, saves a code and refreshes.
 */
package com.lanlatix.weparty.profile.country.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import app.profile.listener.ProfileListener

interface CountryManagerApi : FrameListenerRegistry<ProfileListener> {

    fun findCountryName(countryCode: String): String

    fun saveCountry(countryCode: String)

    fun refresh()
}
