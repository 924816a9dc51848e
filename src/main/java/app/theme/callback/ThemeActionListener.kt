/*
 * Callbacks for theme list actions: adding a theme, and deleting, clicking or previewing a given
 * ThemeInfo.
 */
package app.theme.callback

import com.lanlatix.weparty.module.theme.data.ThemeInfo

interface ThemeActionListener {
    fun onAddThemeClick()
    fun onDeleteThemeClick(themeInfo: ThemeInfo)
    fun onThemeClick(themeInfo: ThemeInfo)
    fun onThemePreviewClick(themeInfo: ThemeInfo)
}
