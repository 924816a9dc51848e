/*
 * Settings service implementation that hands back itself as its own service provider.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.setting.ISettingService
import regionapi.RegionHttpService

class SettingServiceImpl : ISettingService {

    /**
     * Built on first access from the app-wide network service, not when this object is
     * constructed.
     */
    private val regionHttpService by lazy {
        App.instance.networkService.create(RegionHttpService::class.java)
    }

    override fun getService(): ServiceProvider<ISettingService> {
        return this
    }

}
