package rocketapi

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketRoundInfo
import app.rocket.RocketUpgradeNotify
import app.rocket2.RocketInfo
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * The room's rocket (GameModule.getGameStatus): round, level progress, upgrade and launch pushes.
 */
interface IRocketViewModel {
    /** The current round and the seconds until the next one. */
    val rocketProgressLiveData: MutableLiveData<RocketRoundInfo>

    /** The level reached and its progress in percent. */
    val rocketResultLiveData: MutableLiveData<Pair<RocketLevel, Int>>

    /** A rocket upgraded (headline). */
    val rocketStatusLiveData: DefaultGatedLiveData<RocketUpgradeNotify>

    /** A rocket launched in the room and its rewards were issued. */
    val rocketInfoLiveData: DefaultGatedLiveData<RocketRewardIssueNotify>

    /** The launch effect file of [level]. */
    fun fetchLevelConfig(level: RocketLevel): SingleEventLiveData<Result2<WeFile>>

    /** The room's rocket entrance (show, level, progress); [syncLevel] also refreshes the round's level and rank. */
    fun fetchRocketProgress(roomId: Long, syncLevel: Boolean): SingleEventLiveData<RocketInfo?>
}
