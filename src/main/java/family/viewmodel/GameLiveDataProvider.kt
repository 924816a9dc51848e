/*
 * Contract returning single-event live data for one GameType or for a supplied game list.
 */
package family.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.game.data.GameType

interface GameLiveDataProvider {
    fun getGameLiveData(gameType: GameType): SingleEventLiveData<*>

    fun getGameListLiveData(
        gameList: List<*>
    ): SingleEventLiveData<*>
}
