/*
 * Implements IThemeService by passing each call to the theme manager returned by getThemeManager,
 * and keeps no state of its own. The one exception is observeThemeState, which returns a
 * ThemeViewModel scoped to the caller's ViewModelStoreOwner, built through ThemeViewModelFactory.
 */
package com.lanlatix.weparty.theme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.theme.IThemeService
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.theme.manager.getThemeManager
import com.lanlatix.weparty.theme.viewmodel.ThemeViewModelFactory
import com.lanlatix.weparty.theme.viewmodel.ThemeViewModel
import viewmodel.ThemeViewModelApi
import theme.CustomThemeLevelConfig
import theme.ThemeUpdateNotify

class ThemeServiceImpl : IThemeService {
    /**
     * The implementation is its own service provider.
     */
    override fun getService(): ServiceProvider<IThemeService>? {
        return this
    }

    override fun getThemeInfo(): ThemeInfo? {
        return getThemeManager().getCurrentTheme()
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        return getThemeManager().getThemeList()
    }

    override fun applyRoomTheme(info: WPRoomInfo?) {
        getThemeManager().applyRoomTheme(info)
    }

    /**
     * The reported theme version is the manager's getCustomThemeCost value.
     */
    override fun getThemeVersion(): Long {
        return getThemeManager().getCustomThemeCost()
    }

    override fun addThemeListener(notify: ThemeUpdateNotify) {
        getThemeManager().registerThemeListener(notify)
    }

    override fun observeThemeState(owner: ViewModelStoreOwner): ThemeViewModelApi {
        // ViewModelProvider reuses a ThemeViewModel already in the owner's store, so repeated
        // calls with the same owner return the same instance.
        return ViewModelProvider(owner, ThemeViewModelFactory()).get(ThemeViewModel::class.java)
    }
}
