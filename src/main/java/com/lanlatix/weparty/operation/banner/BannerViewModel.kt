/*
 * Holds one LiveData of banner lists for each BannerType and fills them from a server
 * banner-config request. Every type gets an empty MutableLiveData at construction, so observers
 * can subscribe before setBanners runs. setBanners launches a coroutine in viewModelScope and
 * sends the type codes that were asked for. On success, it routes each returned config entry to
 * the LiveData of the type that entry maps to.
 */
package com.lanlatix.weparty.operation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import androidx.lifecycle.viewModelScope
import banner.BannerInfo
import app.operation.banner.BannerHolder
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import java.util.EnumMap
import kotlinx.coroutines.launch
import app.model.BannerConfigReq
import app.model.BannerConfigRes
import network.api.ActivityApi
import app.network.model.SocketResponse

class BannerViewModel : BaseViewModel(), BannerHolder {

    private val bannersByType = EnumMap<BannerType, LiveData<List<BannerInfo>>>(BannerType::class.java)

    override val bannerMap: EnumMap<BannerType, LiveData<List<BannerInfo>>>
        get() = bannersByType

    private val operationHttpService by lazy {
        App.instance.networkService
        .create(ActivityApi::class.java)
    }

    init {
        BannerType.values().forEach { bannersByType[it] = MutableLiveData() }
    }

    override fun setBanners(types: List<BannerType>) {
        viewModelScope.launch {
            val config = BannerConfigReq(types.map { it.type })
            val result = operationHttpService.getBannerConfig(config)
            if (result is Success) {
                // If the payload is null or its configs map is null, every LiveData is left
                // unchanged.
                val configs = (result.data as SocketResponse<*>)
                .data as BannerConfigRes?
                configs?.configs?.forEach {
                    // Maps server keys to banner types. For example, key 1 updates
                    // HOME_TOP_BANNER, key 3 updates ACTIVITY_SQUARE_TOP_BANNER, and any other
                    // key, such as 2, is skipped.
                    val type = when (it.key) {
                        1 -> BannerType.HOME_TOP_BANNER
                        3 -> BannerType.ACTIVITY_SQUARE_TOP_BANNER
                        else -> null
                    }
                    if (type == null) {
                        return@forEach
                    }
                    bannersByType[type]?.let { liveData -> setLiveValue(liveData, it.value, true) }
                }
            } else if (result is Failed) {
            }
        }
    }
}
