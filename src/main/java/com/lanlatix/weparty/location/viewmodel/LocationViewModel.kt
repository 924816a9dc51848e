/*
 * Reports the device's SIM and network operator codes, country code and language to a country
 * service, then refreshes the user's own country record in the profile. reportLocation builds a
 * LocationInfo, serializes it and sends it through CountryApi inside viewModelScope. Its outcome
 * is posted to a LiveData that is returned before that work finishes. Only a successful report
 * starts getMyCountryInfo, which fetches the current user's country and stores it in
 * ProfileModule.
 */
package com.lanlatix.weparty.location.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.common.base.lazyNone
import device.DeviceInfoProvider
import app.geo.LocationInfo
import app.geo.ReportLocationReq
import applog.Logger
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.PhoneNumberHelper.getSimOperator
import com.lanlatix.weparty.App
import com.lanlatix.weparty.location.constant.LocationInfoToJsonError
import com.lanlatix.weparty.module.profile.ProfileModule
import country.api.CountryApi
import kotlinx.coroutines.launch

class LocationViewModel : BaseViewModel() {
    /**
     * Created on first access, so the service is looked up only once a report or fetch actually
     * runs.
     */
    private val locationHttpService = lazyNone { App.instance.networkService.getService(CountryApi::class.java) }

    fun reportLocation(): MutableLiveData<Result2<String>> {
        // Returned empty; callers must observe it, since a value arrives only after the coroutine
        // completes.
        val stateFlow = MutableLiveData<Result2<String>>()
        viewModelScope.launch {
            val simOperator = getSimOperator()
            // The first three characters are the MCC and the rest the MNC, e.g. "46001" gives
            // "460" and "01"; shorter strings give empty codes.
            val mcc = if (simOperator.length >= 3) simOperator.substring(0, 3) else ""
            val mnc = if (simOperator.length >= 4) simOperator.substring(3) else ""

            val netOpt = getNetworkOperator()

            val networkMcc = if (netOpt.length >= 3) netOpt.substring(0, 3) else ""
            // The network MNC keeps at most two characters after the MCC and needs at least five,
            // so "4600" yields an empty MNC.
            val networkMnc = if (netOpt.length >= 5) netOpt.substring(3, 5) else ""

            val json = LocationInfo(
                countryCode = DeviceInfoProvider.getCountryCode(),
                languageCode = App.instance.languageManager.languageCode,
                simMcc = mcc, simMnc = mnc, netMcc = networkMcc, netMnc = networkMnc
            ).toJson2()
            // A null or empty serialization ends the coroutine with a failure before any request
            // is sent.
            if (json.isNullOrEmpty()) {
                bindLiveValue(stateFlow, Result2.Failed(LocationInfoToJsonError()))
                return@launch
            }
            val result = locationHttpService.value.reportLocation(ReportLocationReq(json))
            when (result) {
                is Result2.Success -> {
                    // Success posts the JSON that was sent, not data from the response.
                    bindLiveValue(stateFlow, Result2.Success(json))
                    // 上报成功后获取自己的国家信息
                    getMyCountryInfo()
                }

                is Result2.Failed -> bindLiveValue(stateFlow, result)
                else -> {}
            }
        }
        return stateFlow
    }

    /**
     * Results go only to ProfileModule, and a failed fetch is silently dropped.
     */
    private fun getMyCountryInfo() {
        viewModelScope.launch {
            val myUid = ProfileModule.getSelfUid()
            val uidArr = listOf(myUid)
            val resp = locationHttpService.value.fetchCountry(uidArr, System.currentTimeMillis())
            when (resp) {
                is Result2.Success -> {
                    resp.data.data
                        ?.userCountryMap
                        ?.get(myUid)
                        ?.let {
                            Logger.log("LocationViewModel", "getMyCountryInfo $myUid info: $it")
                            // An empty flag falls back to the profile's region, or to an empty
                            // string when there is no self info.
                            val iso = it.countryFlag.ifEmpty {
                                val region = ProfileModule.getSelfInfo()?.region ?: ""
                                Logger.log("LocationViewModel", "getMyCountryInfo use myRegion: $region")
                                region
                            }
                            ProfileModule.setCountryInfo(
                                it.country,
                                iso,
                                it.region
                            )
                        }
                }

                is Result2.Failed -> {
                }

                else -> {}
            }
        }
    }
}
