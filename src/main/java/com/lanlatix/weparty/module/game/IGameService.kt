/*
 * Declares the game feature's contract, and is itself a ServiceProvider of its own type. It covers
 * view-model lookups keyed by a ViewModelStoreOwner, all of which are nullable, and scene entry
 * and exit on the main thread. It also covers suspending decor loads returning maps keyed by
 * DecorType, lucky-game and red-packet hooks, and cache and float-view helpers.
 */
package com.lanlatix.weparty.module.game

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelStoreOwner
import app.bonus.typed.TypedItem
import app.game.model.GameShowConfig
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import family.viewmodel.FamilyContributionRecord
import gameapi.IGameViewModel
import gameapi.IRedPacketViewModel
import gameapi.IRouletteViewModel
import rocketapi.IRocketViewModel

interface IGameService : ServiceProvider<IGameService> {

    /**
     * Each scene carries an integer value: HalfScreenDialog 1, FullScreenActivity 2, GameRoom 3.
     */
    enum class GameScene(val value: Int) {
        HalfScreenDialog(1),

        FullScreenActivity(2),

        GameRoom(3);

        companion object
    }

    fun getGameStatus(owner: ViewModelStoreOwner): IRocketViewModel?

    fun getGameRoomState(owner: ViewModelStoreOwner): IRouletteViewModel?

    fun isGameAvailable(): Boolean

    fun getGameDialog(owner: ViewModelStoreOwner): IGameViewModel?

    fun startLuckyGame(type: LuckyGameType?, ext: Map<String, String>?)

    @MainThread
    fun enterGameScene(gameScene: GameScene)
    @MainThread
    fun exitGameScene(gameScene: GameScene)

    fun init()

    fun getGameSession(owner: ViewModelStoreOwner): FamilyContributionRecord?

    suspend fun loadDecorItems(decorTypes: List<DecorType>, refresh: Boolean): Map<DecorType, GameShowConfig>

    suspend fun loadAllDecorItems(): Map<DecorType, GameShowConfig>

    /**
     * The result is nullable, so there may be no current game type.
     */
    fun getCurrentGameType(): GameType?

    fun clearGameCache()

    fun createGameFloatView(data: TypedItem): BaseFloatView?

    fun getGameConfig(owner: ViewModelStoreOwner): IRedPacketViewModel?

    fun onRedPacketReceived(info: RedPacketInfo?)

    /**
     * This call suspends, so it must run inside a coroutine.
     */
    suspend fun isGameRoomOpen(roomId: Long): Boolean
}
