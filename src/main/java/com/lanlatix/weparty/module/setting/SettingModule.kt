/*
 * Registers the dynamic module named "setting"; its empty service returns null from getService()
 * and has nothing else to implement.
 */
package com.lanlatix.weparty.module.setting

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider

object SettingModule : BaseDynamicModule<ISettingService>(ISettingService::class) {
    override fun getModuleName(): String = "setting"

    override fun emptyService(): ServiceProvider<ISettingService>? = object : ISettingService {
        override fun getService(): ISettingService? = null
    }
}
