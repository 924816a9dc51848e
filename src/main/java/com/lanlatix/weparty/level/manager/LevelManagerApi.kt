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

    /**
     * Callers should check this before showing level UI.
     */
    val levelEnabled: Boolean

    /**
     * Null until the config has been loaded.
     */
    val levelConfig: SvipPrivilegeMinLevelConfig?

    val currentLevel: Int

    val maxLevel: Int

    /**
     * Returns null for a level with no config entry.
     */
    fun getLevelInfo(level: Int): TorbeTia?

    fun getSTorbeTia(level: Int): STorbeTia?

    fun clearCache()

    fun refresh()

    fun showUpgradeDialog()

    fun dismissDialogs()

    /**
     * Suspends for a network round trip; check the Result for failure.
     */
    suspend fun fetchLevelInfo(uid: Long): Result<SocketResponse<UserLevelInfo>>

    /**
     * Null when the data type has no matching float view.
     */
    fun createFloatView(data: TypedItem): BaseFloatView?
}
