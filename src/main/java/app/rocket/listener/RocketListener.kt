/*
 * Callback contract, extending FrameState, for rocket events: progress as points and level, reward
 * and upgrade notifications, level changes and broadcasts.
 */
package app.rocket.listener

import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUpgradeNotify
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.game.rocket.RocketLevel

interface RocketListener : FrameState {

    fun onRocketUpdate(points: Long, level: Long)

    fun onRoomEntered(notify: RocketRewardIssueNotify)

    fun onRocketNotify(notify: RocketUpgradeNotify)

    fun onRocketLevelChanged(points: Int, level: RocketLevel)

    fun onRocketBroadcast(content: RocketUpgradeNotify)
}
