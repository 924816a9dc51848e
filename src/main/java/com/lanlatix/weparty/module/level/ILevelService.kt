/*
 * Contract for the level feature: float views, level info, show, hide and refresh actions, and
 * per-index lookups of name, badge and icon, plus the current level and an enabled flag.
 */
package com.lanlatix.weparty.module.level

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.viewmodel3.LevelDialog
import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.TorbeTia
import app.bonus.typed.TypedItem

interface ILevelService : ServiceProvider<ILevelService> {
    fun getLevelFloatView(data: TypedItem): BaseFloatView?
    fun getLevelInfo(): SvipPrivilegeMinLevelConfig?
    fun resetLevel()
    fun showLevelUp()
    fun hideLevelFloat()
    fun refreshLevel()
    /**
     * In LevelModule's empty fallback, count and current level are 0 and the lookups return an
     * empty name or null.
     */
    fun getLevelCount(): Int
    fun getLevelName(index: Int): String
    fun getLevelBadge(index: Int): STorbeTia?
    fun getLevelIcon(index: Int): TorbeTia?
    fun getCurrentLevel(): Int
    fun isLevelEnabled(): Boolean
    fun getLevelDialog(owner: ViewModelStoreOwner): LevelDialog?
}
