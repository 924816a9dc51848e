/*
 * Extends FrameState with callbacks for a loaded list of themes and for one selected theme
 * resource.
 */
package ui.theme

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeResource

interface ThemeCallback: FrameState {

    fun onThemesLoaded(themes: List<ThemeInfo>)

    fun onThemeSelected(theme: ThemeResource)
}
