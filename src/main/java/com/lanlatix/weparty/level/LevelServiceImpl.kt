/*
 * Implements ILevelService mostly by forwarding calls to the shared levelManager object, which
 * holds the level and VIP state, so this class keeps no state of its own. getLevelName instead
 * reads a string resource through AppManager, and getLevelDialog obtains a view model scoped to
 * the caller's owner.
 */
package com.lanlatix.weparty.level

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.level.manager.levelManager
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.level.ILevelService
import app.bonus.typed.TypedItem
import resource.ResourceUtils as StringResources
import app.viewmodel3.LevelDialog
import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.TorbeTia

class LevelServiceImpl : ILevelService {

    override fun getLevelFloatView(data: TypedItem): BaseFloatView? {
        return levelManager.createFloatView(data)
    }

    override fun getLevelInfo(): SvipPrivilegeMinLevelConfig? {
        return levelManager.getSvipConfig()
    }

    override fun resetLevel() {
        levelManager.pullSVipConfigs()
    }

    override fun showLevelUp() {
        levelManager.onEnterRoom()
    }

    override fun hideLevelFloat() {
        levelManager.onShareRoom()
    }

    override fun refreshLevel() {
        return levelManager.pullVipConfigs()
    }
    
    /**
     * Returns this same instance as its own provider.
     */
    override fun getService(): ServiceProvider<ILevelService>? {
        return this
    }

    override fun getLevelCount(): Int {
        return levelManager.getMinEnabledLevel()
    }

    override fun getLevelName(level: Int): String {
        // Builds the resource name from the level, so level 3 looks for "level_vip3_name" in the
        // app's own package; getIdentifier gives 0 when no such string exists, so level 3 would
        // then come back as "3".
        val identifier = AppManager.app.resources
            .getIdentifier("level_vip${level}_name", "string", AppManager.app.packageName.toString())
        // No localized name for this level: fall back to the number itself
        if (identifier == 0) {
            return level.toString()
        }
        return StringResources.getString(identifier)
    }

    override fun getLevelBadge(level: Int): STorbeTia? {
        return levelManager.getSvipConfigByLevel(level)
    }

    override fun getLevelIcon(level: Int): TorbeTia? {
        return levelManager.getLevelConfig(level)
    }

    override fun getCurrentLevel(): Int {
        return levelManager.getVipLevel()
    }

    override fun isLevelEnabled(): Boolean {
        // The result is whatever showBreakInvisibleDialogIfNeeded returns, so every check runs
        // that call.
        return levelManager.showBreakInvisibleDialogIfNeeded()
    }

    override fun getLevelDialog(owner: ViewModelStoreOwner): LevelDialog {
        // ViewModelProvider reuses the LevelViewModel already stored for this owner or creates one
        // through LevelViewModelFactory; the cast throws if that view model is not a LevelDialog.
        return ViewModelProvider(owner, LevelViewModelFactory()).get(LevelViewModel::class) as LevelDialog
    }
}
