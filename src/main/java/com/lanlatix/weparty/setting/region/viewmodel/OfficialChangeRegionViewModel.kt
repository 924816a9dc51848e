/*
 * Loads the current region and the list of region codes from a region HTTP service and submits
 * region changes, each in a coroutine launched from obtainScope. Results are published to LiveData
 * fields, so screens observe them rather than waiting on return values. The three request methods
 * do not depend on each other.
 */
package com.lanlatix.weparty.setting.region.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import app.common.base.Result2 as HttpResult
import kotlinx.coroutines.launch
import regionapi.RegionHttpService
import app.settings.ChangeRegionReq

/**
 * 修改地区
 * */

class OfficialChangeRegionViewModel : BaseViewModel() {
    val currentRegion = MutableLiveData<String>()
    val regionCodes = MutableLiveData<List<String>>()

    /**
     * Built on first access, so whichever request method runs first creates the service.
     */
    private val regionHttpService: RegionHttpService by lazy {
        App.instance.networkService.create(RegionHttpService::class.java)
    }
    val changeRegionResult = DefaultGatedLiveData<Boolean>()
    fun getCurrentRegion() {
        obtainScope().launch {
            val result = regionHttpService.fetchCurrentRegion()
            if (result is HttpResult.Success) {
                // A successful response without a region becomes an empty string, while a failed
                // request posts null, so observers can tell the two apart.
                val region = result.data.data?.region ?: ""
                currentRegion.setLiveValue(region, true)
            } else {
                currentRegion.setLiveValue(null, true)
            }
        }
    }

    fun getRegionCodeList() {
        obtainScope().launch {
            val result = regionHttpService.fetchRegionCodes()
            // Failed maps to null, so observers get null for a failed request.
            val list = when (result) {
                is HttpResult.Success -> result.data.data
                is HttpResult.Failed -> null
            }
            regionCodes.setLiveValue(list, true)
        }
    }

    fun changeRegion(region: String) {
        obtainScope().launch {
            val request = ChangeRegionReq(region)
            val result = regionHttpService.changeRegion(request)
            // True only for a Success result; the response body is not inspected.
            changeRegionResult.setLiveValue(result is HttpResult.Success, true)
        }
    }
}
