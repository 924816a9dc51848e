/*
 * Contract for the theme manager. Callers register ThemeCallback listeners, ask it to load or
 * apply themes, and call suspend functions to delete, save, download or upload themes. Each of
 * those calls returns its outcome as a Result2. Getters expose the custom theme cost and the level
 * configuration list.
 */
package com.lanlatix.weparty.theme.manager

import app.common.base.Result2
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import theme.CustomThemeLevelConfig
import theme.ThemeUpdateNotify
import ui.theme.ThemeCallback

/**
 * addListener and removeListener come from FrameListenerRegistry; ThemeViewModel uses them to
 * subscribe.
 */
interface ThemeManagerApi : FrameListenerRegistry<ThemeCallback> {

    fun applyRoomTheme(roomInfo: WPRoomInfo?)

    /**
     * This returns nothing, so ThemeViewModel gets the loaded list only through its onThemesLoaded
     * callback.
     */
    fun getThemes(type: ThemePreFetchType?)

    fun getCurrentTheme(): ThemeInfo?

    suspend fun deleteTheme(id: Long): Result2<Any>

    suspend fun saveTheme(theme:ThemeInfo): Result2<Any>

    suspend fun downloadTheme(url:String): Result2<WeFile>

    suspend fun uploadTheme(dataPath:String, type:String, isVideo: Boolean?): Result2<List<ThemeInfo>>

    /**
     * Takes a ThemeUpdateNotify, which is separate from the ThemeCallback listeners held by the
     * registry.
     */
    fun registerThemeListener(themeUpdateNotify: ThemeUpdateNotify)

    fun getCustomThemeCost(): Long

    fun getThemeList(): List<CustomThemeLevelConfig>

}
