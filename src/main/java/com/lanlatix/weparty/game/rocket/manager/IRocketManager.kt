/*
 * Declares the rocket feature's manager contract: suspend calls that return Result2 for a room's
 * rocket info, effect file downloads, reward records and top or rewarded user lists, plus listener
 * registration inherited from FrameListenerRegistry. The companion RocketNotifyHelper decides
 * whether an upgrade notification may be shown by combining the top activity, the home tab and the
 * rocket level with the user's room state.
 */
package com.lanlatix.weparty.game.rocket.manager

import app.common.base.Result2
import app.rocket2.RocketInfo
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.ui.tab.HomeTab
import app.rocket.listener.RocketListener
import holder.AppHolder
import app.rocket.RocketRankUserInfo
import app.rocket.RocketUpgradeNotify
import app.rocket.RocketUserRewardInfo
import rocket.RocketRewardRecordRes

interface IRocketManager : FrameListenerRegistry<RocketListener> {

    fun init()

    fun clearAndStopRocketHeadlineQueue()

    suspend fun getRocketInfo(roomId: Long, interest: Boolean): Result2<RocketInfo>

    suspend fun downloadLaunchPadEffect(): Result2<WeFile>

    suspend fun downloadLaunchPadRocketEffect(level: RocketLevel): Result2<WeFile>

    suspend fun downloadRocketLaunchEffect(level: RocketLevel): Result2<WeFile>

    suspend fun getRocketRewardRecord(offset: Int, limit: Int): Result2<RocketRewardRecordRes>

    suspend fun getTopRewardUsers(roundNum: Int, level: RocketLevel): Result2<List<RocketRankUserInfo>>

    suspend fun getRewardUserList(roundNum: Int, level: RocketLevel): Result2<RocketUserRewardInfo>

    companion object RocketNotifyHelper {
        // Pages on which rocket upgrade notifications are not shown
        private val hiddenPageClasses = hashSetOf<String>().apply {
            // Built once when the companion is initialized; any route whose class lookup returns
            // null is left out of the set.
            Router.findClass("/login")?.name?.also { add(it) }
            Router.findClass("/userProfile")?.name?.also { add(it) }
            Router.findClass("/room")?.name?.also { add(it) }
        }

        fun shouldShowNotify(notify: RocketUpgradeNotify): Boolean {
            // With no foreground activity there is nowhere to show the notification, so it is
            // suppressed.
            val topActivity = AppManager.getTopActivity() ?: return false

            // True only when the top activity is MainActivity and the ME tab is selected; any
            // other activity yields false.
            val isCurrentUserMeTab =
                (topActivity as? MainActivity)?.run { AppHolder.currentTabType == HomeTab.ME } ?: false
            val isLevelAllowed = isLevelAllowed(notify)
            // Matches on the exact class name, so a subclass of a hidden activity is not hidden.
            val isCurrentPageHidden = hiddenPageClasses.contains(topActivity::class.java.name)
            return !isCurrentUserMeTab && isLevelAllowed && !isCurrentPageHidden
        }

        fun isLevelAllowed(notify: RocketUpgradeNotify): Boolean {
            // A level with no matching RocketLevel is allowed by default.
            val level = RocketLevel.values().firstOrNull { it.level == notify.level } ?: return true
            // LEVE1 needs the user to be in a room, LEVE2 needs room membership, and every other
            // level passes.
            if (level == RocketLevel.LEVE1 && !RoomModule.isInRoom()) {
                return false
            }
            if (level == RocketLevel.LEVE2 && !RoomModule.isRoomMember()) {
                return false
            }
            return true
        }
    }
}
