/*
 * Answers two game-panel queries with one-shot LiveData. The first says whether a game may be
 * opened given any PK already running; the second gives the show configs for a list of decor
 * types. The conflict check sets its result before returning. The config lookup runs in a
 * coroutine and fills its LiveData later.
 */
package com.lanlatix.weparty.game.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.miccharmpk.manager.getMicBelteRexManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GamePlayConflictError
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import gameapi.IGameViewModel
import androidx.lifecycle.viewModelScope
import app.game.model.GameShowConfig
import app.config.api.ConfigApi
import kotlinx.coroutines.launch
import resource.ResourceUtils
import app.common.base.Result2

class GameViewModel : BaseViewModel(), IGameViewModel {

    private val gameHttpService = lazy { App.instance.networkService.create(ConfigApi::class.java) }

    override fun getGameLiveData(openGameType: GameType): SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        // Mic PK is checked first, so when both are active the conflict tip names mic PK.
        var gameType: GameType? = null
        if (getMicBelteRexManager().isContributionVisible()) {
            gameType = GameType.MIC_PK
        } else if (PKModule.isPkEnabled()) {
            gameType = GameType.TEAM_PK
        }
        if (gameType == null) {
            setLiveValue(liveData, Result2.Success(true), true)
        } else {
            // Only opening team PK while team PK is the running game passes. For example, opening
            // MIC_PK while mic PK contributions are visible still fails with the conflict tip.
            if (openGameType == GameType.TEAM_PK && gameType == GameType.TEAM_PK) {
                setLiveValue(liveData, Result2.Success(true), true)
            } else {
                val tip = ResourceUtils.getString(
                    R.string.game_play_conflict_tip,
                    ResourceUtils.getString(gameType.resId)
                )
                setLiveValue(
                    liveData,
                    Result2.Failed(GamePlayConflictError(tip)),
                    true
                )
            }
        }
        return liveData
    }

    override fun isGameShow(
        configTypes: List<DecorType>
    ): SingleEventLiveData<Map<DecorType, GameShowConfig>> {
        val liveData = SingleEventLiveData<Map<DecorType, GameShowConfig>>()
        // The load is launched in viewModelScope, so it stops if the view model is cleared.
        // Callers get the LiveData at once and observe it for the map.
        viewModelScope.launch {
            val flow = GameModule.loadDecorItems(configTypes, false)
            bindLiveValue(liveData, flow)
        }
        return liveData
    }

}
