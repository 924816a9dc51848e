/*
 * Exposes the theme service as a singleton module that forwards each call to whatever
 * implementation getService returns. Every method except getThemeInfo calls register before it
 * delegates. emptyService supplies a fallback implementation whose methods do nothing or return
 * null, an empty list or 0.
 */
package com.lanlatix.weparty.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import viewmodel.ThemeViewModelApi
import theme.CustomThemeLevelConfig
import theme.ThemeUpdateNotify

object ThemeModule : BaseDynamicModule<IThemeService>(IThemeService::class), IThemeService {

    override fun getModuleName(): String = "theme"

    /**
     * The fallback's own getService returns null, so it never points on to another provider.
     */
    override fun emptyService(): ServiceProvider<IThemeService> =  object : IThemeService {
        override fun getThemeInfo(): ThemeInfo? = null

        override fun getThemeList(): List<CustomThemeLevelConfig> = emptyList()

        override fun getThemeVersion(): Long = 0L

        override fun addThemeListener(notify: ThemeUpdateNotify) {}

        override fun applyRoomTheme(info: WPRoomInfo?) {}

        override fun observeThemeState(owner: ViewModelStoreOwner): ThemeViewModelApi?  = null

        override fun getService(): ServiceProvider<IThemeService>? = null
    }

    /**
     * Unlike the other methods, this one skips register and reads from whichever service
     * getService already returns.
     */
    override fun getThemeInfo(): ThemeInfo? {
        return getService().getThemeInfo()
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        // register runs before the delegated call, so getService is reached only after
        // registration has been requested.
        register()
        return getService().getThemeList()
    }

    override fun getThemeVersion(): Long {
        register()
        return getService().getThemeVersion()
    }

    override fun addThemeListener(notify: ThemeUpdateNotify) {
        register()
        getService().addThemeListener(notify)
    }

    override fun applyRoomTheme(info: WPRoomInfo?) {
        register()
        getService().applyRoomTheme(info)
    }

    override fun observeThemeState(owner: ViewModelStoreOwner): ThemeViewModelApi? {
        register()
        return getService().observeThemeState(owner)
    }

}
