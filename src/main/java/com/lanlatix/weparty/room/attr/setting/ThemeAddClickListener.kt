package com.lanlatix.weparty.room.attr.setting

import android.view.View
import com.lanlatix.weparty.room.theme.view.AddThemeViewBinder

// Shared click listener: kind 0 targets the room setting fragment, any other kind the add-theme binder.
class ThemeAddClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 must be paired with a RoomSettingFragment and any other kind with an
            // AddThemeViewBinder, or the cast throws.
            0 -> RoomSettingFragment.onEffectSwitchMoreClick(target as RoomSettingFragment, v)
            else -> (target as AddThemeViewBinder).themePanel.onAddThemeClick()
        }
    }
}
