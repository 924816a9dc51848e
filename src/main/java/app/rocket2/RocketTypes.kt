package app.rocket2

import app.common.base.Result2
import app.rocket.RocketUpgradeNotify
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/** The rocket notify that headlines show. */
typealias RocketStatus = RocketUpgradeNotify

/** The level reached and its progress in percent. */
typealias RocketDisplayResult = Pair<RocketLevel, Int>

/** A level's launch effect file. */
typealias RocketLevelConfig = Result2<WeFile>

/** A room's rocket progress: whether the entrance shows, its level and percent, and when the next round starts. */
data class RocketProgress(
    val show: Boolean,
    val level: Int,
    val progress: Int,
    val nextRoundStartSec: Int
)
