/*
 * Keeps an in-memory list of country resources, indexed by name, in step with a server config and
 * a JSON copy in local storage, and sends snapshots of the list to listeners. refresh asks the
 * server for updates and merges them. If that call does not succeed and nothing is cached, it
 * parses the stored JSON instead. countries and countryMap hold the same entries and are changed
 * together inside UI-dispatcher blocks.
 */
package com.lanlatix.weparty.profile.country.manager

import app.common.base.DownloadError
import app.common.base.Result2 as Result
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.CountryConfigVersion2
import com.lanlatix.weparty.module.profile.data.CountryResource
import com.lanlatix.weparty.module.profile.data.CountryStatus
import com.lanlatix.weparty.module.profile.data.GetCountryConfigReq
import com.lanlatix.weparty.profile.country.datasource.CountryLocalService
import com.lanlatix.weparty.profile.data.CountryLocalCountriesEmptyError
import com.lanlatix.weparty.profile.datasource.UserApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.profile.listener.ProfileListener
import applog.AppLog.logResult
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import resource.getString

class CountryManager : BaseFrame<ProfileListener>(), CountryManagerApi {
    private val profileHttpService by lazy { App.instance.networkService.create(UserApi::class.java) }

    /**
     * Ordered list given to listeners; countryMap indexes the same objects by name, so every add
     * or remove touches both.
     */
    private val countries = ArrayList<CountryResource>()
    private val countryMap = HashMap<String, CountryResource>()

    override fun refresh() {
        launch {
            // Stored JSON is read only when the remote call fails and the cache is empty, so a
            // failure after an earlier load keeps the current list.
            if (getRemoteCountryConfig() !is Result.Success && countries.isEmpty()) {
                loadLocalCountries()
            }
            // Listeners are notified whatever the outcome, possibly with an empty list.
            notifyCountries(copyCountries())
        }
    }

    override fun findCountryName(countryCode: String): String {
        // Country names are string resources of the profile package, keyed by country code
        val countriesName = AppManager.getAppContext().resources.getIdentifier(
            countryCode,
            "string",
            AppManager.getAppContext().packageName + ".profile"
        )

        // getIdentifier returns 0 when no string matches, so an unknown code such as "XX" is shown
        // as "XX".
        if (countriesName == 0) {
            return countryCode
        }

        return getString(countriesName)
    }

    override fun saveCountry(countryCode: String) {
        dispatch {
            it.setPath(countryCode)
        }
    }

    /**
     * Listeners get a separate list, so later merges into countries do not change what they
     * already hold.
     */
    private suspend fun copyCountries() = withContext(Dispatcher.getUiDispatcher()) {
        val newList = ArrayList<CountryResource>()
        newList.addAll(countries)
        newList
    }

    private fun notifyCountries(countries: List<CountryResource>) {
        dispatch {
            it.setEntities(countries)
        }
    }

    private suspend fun getRemoteCountryConfig(): Result<List<CountryResource>> {
        val configResult: Result<List<CountryResource>> = withContext(Dispatcher.getUiDispatcher()) {
            // Sends each cached resource's id and version with the current language; on the first
            // call this list is empty.
            val result = profileHttpService.getCountryConfig(
                GetCountryConfigReq(
                    countries.map { CountryConfigVersion2(it.resourceId, it.version) }.toMutableList(),
                    App.instance.languageManager.languageCode
                )
            )
            if (result !is Result.Success) {
                // Any non-Success result that is not already Failed becomes a DownloadError.
                return@withContext if (result is Result.Failed) result else Result.Failed(DownloadError())
            }
            val countyConfig = result.data.data ?: return@withContext Result.Failed(NetworkResDataNullError())
            withContext(Dispatcher.getUiDispatcher()) {
                var isDataChange = false
                // 更新国家配置资源
                countyConfig.countryList.forEach {
                    val cacheCountry = countryMap[it.name]
                    // Offline entries are removed if cached; an offline entry that is not cached
                    // changes nothing.
                    if (it.status == CountryStatus.OFFLINE.status) {
                        val removeValue = countryMap.remove(it.name)
                        if (removeValue != null) {
                            countries.remove(removeValue)
                            isDataChange = true
                        }
                        return@forEach
                    }
                    if (cacheCountry == null) {
                        countries.add(it)
                        countryMap[it.name] = it
                        isDataChange = true
                    } else if (cacheCountry.version < it.version) {
                        countries.remove(cacheCountry)
                        countryMap.remove(cacheCountry.name)
                        countries.add(it)
                        countryMap[it.name] = it
                        isDataChange = true
                    }
                }
                // With no change, nothing is saved or sent, but the result is still Success.
                if (!isDataChange) return@withContext
                withContext(Dispatcher.getUiDispatcher()) {
                    // A failed serialization is stored as an empty string.
                    CountryLocalService.countries = toJson2(countries) ?: ""
                }
                notifyCountries(copyCountries())
            }
            // Success carries the server's full list, offline entries included, not the merged
            // cache.
            Result.Success(countyConfig.countryList)
        }
        logResult("tag_country", "getRemoteCountryConfig", configResult)
        return configResult
    }

    private suspend fun loadLocalCountries(): Result<ArrayList<CountryResource>> {
        val localResult: Result<ArrayList<CountryResource>> = withContext(Dispatcher.getUiDispatcher()) {
            val json = CountryLocalService.countries
            // Null when the stored JSON cannot be parsed
            val list = json.froJsonErrorNull<List<CountryResource>>()
            // A null or empty parse returns Failed without notifying.
            if (list.isNullOrEmpty()) {
                return@withContext Result.Failed(CountryLocalCountriesEmptyError())
            }
            // Filled only when empty, so entries already merged from the server are not
            // duplicated.
            if (countries.isEmpty()) {
                list.forEach { country ->
                    countries.add(country)
                    countryMap[country.name] = country
                }
            }
            notifyCountries(copyCountries())
            // Returns the live countries list, not a copy.
            Result.Success(countries)
        }
        logResult("tag_country", "loadLocalCountries", localResult)
        return localResult
    }
}
