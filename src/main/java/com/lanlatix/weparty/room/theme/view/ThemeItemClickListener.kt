package com.lanlatix.weparty.room.theme.view

import android.view.View
import com.lanlatix.weparty.module.theme.data.ThemeInfo

/**
 * Each bound item gets its own listener, holding the theme info captured at bind time.
 */
class ThemeItemClickListener(private val binder: ThemeItemViewBinder, private val info: ThemeInfo) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Custom themes that are under review or were rejected cannot be selected
        if (!info.isCustom || !info.isUnderReviewOrAuditNotPassed()) {
            binder.themePanel.onThemeClick(info)
        }
    }
}
