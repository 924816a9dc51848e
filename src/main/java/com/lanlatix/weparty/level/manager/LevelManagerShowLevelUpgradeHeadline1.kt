/*
 * Builds a level-upgrade headline float view from a congratulation notice, then logs and adds it
 * to the mode window manager. When the factory returns null, nothing is added and nothing is
 * logged.
 */
package com.lanlatix.weparty.level.manager

import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.level.floatview.LevelUpgradeFloatData
import app.torbetia.CongratulateUserLevelUpNotify

internal fun LevelManager.showLevelUpgradeHeadline(notify: CongratulateUserLevelUpNotify) {
    val view = floatViewFactory.createFloatView(LevelUpgradeFloatData(notify))
    if (view != null) {
        Logger.log("LevelUpgradeNotify", "add LevelUpgradeHeadlineFloatView", null)
        WindowManagerProxy.getModeWindowManager().addView(view)
    }
}
