/*
 * Exposes one shared CountryManager, created by lazy on first countryManager access.
 */
package com.lanlatix.weparty.profile.country.manager

private val countryManagerHolder: Lazy<CountryManagerApi> = lazy { CountryManager() }

val countryManager: CountryManagerApi get() = countryManagerHolder.value
