/*
 * Implements the game service by handing out game view models scoped to a caller's
 * ViewModelStoreOwner and forwarding setup, cache, decor loading and lucky-game calls to singleton
 * managers. It also counts nested entries into each game scene. Calls to enterGameScene and
 * exitGameScene are meant to be paired, and the scene map only ever holds counts of 1 or more.
 */
package com.lanlatix.weparty.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.App
import com.lanlatix.weparty.game.manager.getGameShowManager
import com.lanlatix.weparty.game.miccharmpk.manager.getMicBelteRexManager
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicBelteRexViewModel
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.weparty.game.rocket.floatview.RocketHeadlineInfo
import com.lanlatix.weparty.game.rocket.manager.getRocketManager
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.roulette.manager.rouletteManager
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.game.model.GameShowConfig
import app.bonus.typed.TypedItem
import gameapi.IGameViewModel
import gameapi.IMicCharmPKViewModel
import gameapi.IRedPacketViewModel
import gameapi.IRouletteViewModel
import app.config.api.ConfigApi
import rocketapi.IRocketViewModel

internal class GameServiceImpl : IGameService {

    // How many times each game scene is currently entered
    private val sceneCounts = mutableMapOf<IGameService.GameScene, Int>()

    /**
     * Each getter creates a new factory per call. ViewModelProvider still returns the instance
     * already stored in the owner's ViewModelStore when there is one, so repeated calls with the
     * same owner share one view model.
     */
    override fun getGameConfig(owner: ViewModelStoreOwner): IRedPacketViewModel {
        val factory = GameViewModelFactory()
        return ViewModelProvider(owner, factory)
            .get(RedPacketViewModel::class.java)
    }

    override fun getGameStatus(owner: ViewModelStoreOwner): IRocketViewModel {
        val factory = GameViewModelFactory()
        return ViewModelProvider(owner, factory)
            .get(RocketViewModel::class.java)
    }

    override fun getGameSession(owner: ViewModelStoreOwner): IMicCharmPKViewModel {
        val factory = GameViewModelFactory()
        return ViewModelProvider(owner, factory)
            .get(MicBelteRexViewModel::class.java)
    }

    override fun getGameRoomState(owner: ViewModelStoreOwner): IRouletteViewModel {
        val factory = GameViewModelFactory()
        return ViewModelProvider(owner, factory)
            .get(RouletteViewModel::class.java)
    }

    override fun getCurrentGameType(): GameType? {
        // Order matters: a visible mic contribution reports MIC_PK even when team PK is also
        // enabled, and null means neither is active.
        return when {
            getMicBelteRexManager().isContributionVisible() -> GameType.MIC_PK
            PKModule.isPkEnabled() -> GameType.TEAM_PK
            else -> null
        }
    }

    override fun getGameDialog(owner: ViewModelStoreOwner): IGameViewModel {
        // Uses the owner's default factory rather than GameViewModelFactory.
        return ViewModelProvider(owner)
            .get(GameViewModel::class.java)
    }

    override fun isGameAvailable(): Boolean {
        return ProfileModule.getSelfInfo()?.level ?: 0 >= 5
    }

    override fun init() {
        getRocketManager().init()
        getGameShowManager().init()
    }

    override fun onRedPacketReceived(info: RedPacketInfo?) {
        redPacketManager.setRedPacketInfo(info)
    }

    override suspend fun loadAllDecorItems(): Map<DecorType, GameShowConfig> {
        return getGameShowManager().loadAllDecorItems(false)
    }

    override suspend fun loadDecorItems(
        types: List<DecorType>,
        forceLoad: Boolean
    ): Map<DecorType, GameShowConfig> {
        return getGameShowManager().loadDecorItems(types, forceLoad)
    }

    override suspend fun isGameRoomOpen(roomId: Long): Boolean {
        // The room open check is just whether the roulette manager shows roulette for this room.
        return rouletteManager.isShowRoulette(roomId)
    }

    override fun clearGameCache() {
        // Stops the rocket headline queue and clears both game show caches; the scene counts in
        // this service are left untouched.
        getRocketManager().clearAndStopRocketHeadlineQueue()
        getGameShowManager().clearCache()
        getGameShowManager().clearShowCache()
    }

    override fun startLuckyGame(type: LuckyGameType?, map: Map<String, String>?) {
        getGameShowManager().startLuckyGame(type, map)
    }

    private val gameHttpService by lazy {
        App.instance.networkService.create(ConfigApi::class.java)
    }

    override fun getService(): ServiceProvider<IGameService> = this

    override fun enterGameScene(gameScene: IGameService.GameScene) {
        // Counts nested entries, so entering the same scene twice stores 2.
        sceneCounts[gameScene] = (sceneCounts[gameScene] ?: 0) + 1
    }

    override fun exitGameScene(gameScene: IGameService.GameScene) {
        // Decrements the count and drops the entry once it reaches zero or below. From 2, one exit
        // stores 1 and the next removes the entry. An exit with no prior entry computes -1 and
        // also just removes, so no count below 1 is ever stored.
        val count = (sceneCounts[gameScene] ?: 0) - 1
        when {
            count > 0 -> sceneCounts[gameScene] = count
            else -> sceneCounts.remove(gameScene)
        }
    }

    override fun createGameFloatView(data: TypedItem): BaseFloatView {
        // The unchecked cast throws ClassCastException for any TypedItem that is not a
        // RocketHeadlineInfo, so only rocket headline data may be passed.
        return RocketHeadlineFloatView(data as RocketHeadlineInfo)
    }

}
