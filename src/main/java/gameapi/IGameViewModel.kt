package gameapi

import app.common.base.Result2
import app.game.model.GameShowConfig
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * The game feature's view model that room pages ask (GameModule.getGameDialog): whether a game may
 * open now, and which game entrances the server's show config turns on.
 */
interface IGameViewModel {
    /** Success(true) when a game of [openGameType] may open, Failed(GamePlayConflictError) when another PK runs. */
    fun getGameLiveData(openGameType: GameType): SingleEventLiveData<Result2<Boolean>>

    /** The show config of each of [configTypes]. */
    fun isGameShow(configTypes: List<DecorType>): SingleEventLiveData<Map<DecorType, GameShowConfig>>
}
