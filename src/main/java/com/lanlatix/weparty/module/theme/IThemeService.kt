/*
 * Declares the theme operations reached through a service provider: reading the current theme, its
 * level configs and version, registering update listeners, applying a room's theme and observing
 * theme state.
 */
package com.lanlatix.weparty.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import viewmodel.ThemeViewModelApi
import theme.CustomThemeLevelConfig
import theme.ThemeUpdateNotify

interface IThemeService : ServiceProvider<IThemeService> {

    fun getThemeInfo(): ThemeInfo?

    fun getThemeList(): List<CustomThemeLevelConfig>

    fun getThemeVersion(): Long

    fun addThemeListener(notify: ThemeUpdateNotify)

    fun applyRoomTheme(info: WPRoomInfo?)

    fun observeThemeState(owner: ViewModelStoreOwner): ThemeViewModelApi?

}
