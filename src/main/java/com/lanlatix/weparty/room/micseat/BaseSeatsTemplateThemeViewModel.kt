/*
 * Lazily produces the theme view model by asking ThemeModule to observe theme state for the
 * template's host activity.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.theme.ThemeModule
import theme.ThemeViewModel

internal class BaseSeatsTemplateThemeViewModel(private val template: BaseSeatsTemplate<*, *>) : () -> ThemeViewModel {
    override fun invoke(): ThemeViewModel = ThemeModule.observeThemeState(template.requireActivity())
}
