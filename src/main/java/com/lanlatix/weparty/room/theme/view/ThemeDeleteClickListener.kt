/*
 * Forwards a tap on a custom theme's delete icon to the binder's RoomThemePanelFragment, passing
 * the ThemeInfo captured at bind time.
 */
package com.lanlatix.weparty.room.theme.view

import android.view.View
import com.lanlatix.weparty.module.theme.data.ThemeInfo

class ThemeDeleteClickListener(private val binder: ThemeItemViewBinder, private val info: ThemeInfo) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        binder.themePanel.onDeleteThemeClick(info)
    }
}
