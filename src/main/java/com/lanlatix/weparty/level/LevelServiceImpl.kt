package com.lanlatix.weparty.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.level.manager.getLevelManager
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.level.ILevelService
import app.bonus.typed.TypedItem
import resource.ResourceUtils as StringResources
import app.viewmodel3.LevelDialog
import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.TorbeTia

/**
 * Every call except getLevelName and getLevelDialog is forwarded to the manager from
 * getLevelManager().
 */
class LevelServiceImpl : ILevelService {

    override fun getLevelFloatView(data: TypedItem): BaseFloatView? {
        return getLevelManager().getLevelFloatView(data)
    }

    override fun getLevelInfo(): SvipPrivilegeMinLevelConfig? {
        return getLevelManager().getLevelInfo()
    }

    override fun resetLevel() {
        getLevelManager().resetLevel()
    }

    override fun showLevelUp() {
        getLevelManager().showLevelUp()
    }

    override fun hideLevelFloat() {
        getLevelManager().hideLevelFloat()
    }

    override fun refreshLevel() {
        return getLevelManager().refreshLevel()
    }
    
    /**
     * Returns this instance itself as the provider.
     */
    override fun getService(): ServiceProvider? {
        return this
    }

    override fun getLevelCount(): Int {
        return getLevelManager().getLevelCount()
    }

    /**
     * The resource name is built from the number, so level 3 looks up "level_vip3_name" in this
     * app's package; getIdentifier returns 0 when no such string exists.
     */
    override fun getLevelName(level: Int): String {
        val identifier = AppManager.getApp().resources
            .getIdentifier("level_vip${level}_name", "string", AppManager.getApp().packageName.toString())
        // No localized name for this level: fall back to the number itself
        if (identifier == 0) {
            return level.toString()
        }
        return StringResources.getString(identifier)
    }

    override fun getLevelBadge(level: Int): TorbeTia? {
        return getLevelManager().getLevelBadge(level)
    }

    override fun getLevelIcon(level: Int): STorbeTia? {
        return getLevelManager().getLevelIcon(level)
    }

    override fun getCurrentLevel(): Int {
        return getLevelManager().getCurrentLevel()
    }

    override fun isLevelEnabled(): Boolean {
        return getLevelManager().isLevelEnabled()
    }

    /**
     * Scoped to the owner's ViewModelStore, so repeated calls with the same owner return the same
     * LevelViewModel and later calls with other owners get their own; the factory is used only on
     * first creation. The cast succeeds only if LevelViewModel implements LevelDialog, else it
     * throws ClassCastException.
     */
    override fun getLevelDialog(owner: ViewModelStoreOwner): LevelDialog {
        return ViewModelProvider(owner, LevelViewModelFactory()).get(LevelViewModel::class) as LevelDialog
    }
}
