/*
 * Declares the level manager contract. It combines registration of level-upgrade listeners with
 * lookups for VIP and SVIP level configuration, pulls of those configs, hooks for room events, a
 * suspending per-user level fetch and creation of float views.
 */
package com.lanlatix.weparty.level.manager

import app.common.base.Result2 as Result
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.frame.FrameListenerRegistry
import app.level2.LevelUpgradeListener
import app.network.model.SocketResponse
import app.bonus.typed.TypedItem
import app.torbetia.STorbeTia
import app.torbetia.SvipPrivilegeMinLevelConfig
import app.torbetia.UserLevelInfo
import app.torbetia.TorbeTia

interface LevelManagerApi : FrameListenerRegistry<LevelUpgradeListener> {

    fun showBreakInvisibleDialogIfNeeded(): Boolean

    fun getSvipConfig(): SvipPrivilegeMinLevelConfig?

    fun getVipLevel(): Int

    fun getMinEnabledLevel(): Int

    fun getLevelConfig(level: Int): TorbeTia?

    fun getSvipConfigByLevel(level: Int): STorbeTia?

    fun pullSVipConfigs()

    fun pullVipConfigs()

    fun onEnterRoom()

    fun onShareRoom()

    suspend fun fetchLevelInfo(uid: Long): Result<SocketResponse<UserLevelInfo>>

    /**
     * A null result means no view was made, and callers such as showLevelUpgradeHeadline then skip
     * adding anything to the window.
     */
    fun createFloatView(data: TypedItem): BaseFloatView?
}
