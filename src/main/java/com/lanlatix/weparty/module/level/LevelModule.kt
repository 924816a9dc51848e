/*
 * Singleton facade for the level feature, addressed as module "level": every ILevelService call is
 * forwarded unchanged to the service that getService() returns. emptyService supplies a fallback
 * in which actions do nothing, lookups return null or an empty name, count and current level are
 * 0, and the feature reports itself disabled.
 */
package com.lanlatix.weparty.module.level

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.viewmodel3.LevelDialog
import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.TorbeTia
import app.bonus.typed.TypedItem

object LevelModule : BaseDynamicModule<ILevelService>(ILevelService::class), ILevelService {
    override fun emptyService(): ServiceProvider<ILevelService> {
        return object : ILevelService {
            /**
             * The fallback reports no nested service of its own.
             */
            override fun getService(): ServiceProvider<ILevelService>? = null

            override fun getLevelFloatView(data: TypedItem): BaseFloatView? = null

            override fun getLevelInfo(): SvipPrivilegeMinLevelConfig? = null

            override fun resetLevel() {

            }

            override fun showLevelUp() {

            }

            override fun hideLevelFloat() {

            }

            override fun refreshLevel() {

            }

            override fun getLevelCount(): Int = 0

            override fun getLevelName(index: Int): String = ""

            override fun getLevelBadge(index: Int): STorbeTia? = null

            override fun getLevelIcon(index: Int): TorbeTia? = null

            override fun getCurrentLevel(): Int = 0

            override fun isLevelEnabled(): Boolean = false
            /**
             * With no declared return type, Kotlin infers Nothing? here, which still satisfies the
             * LevelDialog? contract because it is a subtype.
             */
            override fun getLevelDialog(owner: ViewModelStoreOwner) = null

        }
    }

    override fun getModuleName(): String {
        return "level"
    }

    /**
     * Each override below only delegates, so results and side effects come wholly from the current
     * service; with the fallback, this gives null.
     */
    override fun getLevelFloatView(data: TypedItem): BaseFloatView? {
        return getService().getLevelFloatView(data)
    }

    override fun getLevelInfo(): SvipPrivilegeMinLevelConfig? {
        return getService().getLevelInfo()
    }

    override fun resetLevel() {
        getService().resetLevel()
    }

    override fun showLevelUp() {
        getService().showLevelUp()
    }

    override fun hideLevelFloat() {
        getService().hideLevelFloat()
    }

    override fun refreshLevel() {
        getService().refreshLevel()
    }

    override fun getLevelCount(): Int = getService().getLevelCount()

    /**
     * With the fallback, any index yields an empty name rather than an error.
     */
    override fun getLevelName(index: Int): String = getService().getLevelName(index)

    override fun getLevelBadge(index: Int): STorbeTia? = getService().getLevelBadge(index)

    override fun getLevelIcon(index: Int): TorbeTia?  = getService().getLevelIcon(index)

    override fun getCurrentLevel(): Int = getService().getCurrentLevel()

    /**
     * With the fallback this is false, and levelRestrict below returns the same value.
     */
    override fun isLevelEnabled(): Boolean = getService().isLevelEnabled()
    override fun getLevelDialog(owner: ViewModelStoreOwner): LevelDialog? {
        return getService().getLevelDialog(owner)
    }

    /**
     * Whether the roulette bet is held back: the name the roulette dialog calls for the check every
     * other room action makes through isLevelEnabled (a user in the room invisibly is asked to break
     * invisibility first, and the action waits).
     */
    fun levelRestrict(): Boolean = isLevelEnabled()

}
