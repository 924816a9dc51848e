/*
 * Exposes the game feature through one object that forwards every IGameService call to
 * getService() from BaseDynamicModule, under the module name "game". Apart from getModuleName and
 * emptyService, its members add no logic of their own and return whatever the service returns.
 * emptyService() builds a stub in which lookups return null, false or an empty map and commands do
 * nothing. Because of that stub, callers must handle null, false and empty results from every
 * query.
 */
package com.lanlatix.weparty.module.game

import androidx.lifecycle.ViewModelStoreOwner
import app.bonus.typed.TypedItem
import app.game.model.GameShowConfig
import com.lanlatix.frame.aab.BaseDynamicModule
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

/**
 * GameModule both extends the dynamic-module base typed to IGameService and implements
 * IGameService itself, so callers can use the object directly as the service.
 */
object GameModule : BaseDynamicModule<IGameService>(IGameService::class), IGameService {

    /**
     * The module is identified by the constant "game".
     */
    override fun getModuleName(): String {
        return "game"
    }

    /**
     * The result is nullable, and the stub returns null, so callers must handle a missing view
     * model.
     */
    override fun getGameStatus(owner: ViewModelStoreOwner): IRocketViewModel? {
        return getService().getGameStatus(owner)
    }

    override fun getGameRoomState(owner: ViewModelStoreOwner): IRouletteViewModel? {
        return getService().getGameRoomState(owner)
    }

    /**
     * False while the module is not loaded, matching the empty getService().
     */
    override fun isGameAvailable(): Boolean {
        return getService().isGameAvailable()
    }

    /**
     * There is no guard against repeated calls, so each call reaches the current service's init
     * again.
     */
    override fun init() {
        getService().init()
    }

    override fun getGameDialog(owner: ViewModelStoreOwner): IGameViewModel? {
        return getService().getGameDialog(owner)
    }

    override fun startLuckyGame(type: LuckyGameType?, map: Map<String, String>?) {
        getService().startLuckyGame(type, map)
    }

    override fun getGameSession(owner: ViewModelStoreOwner): FamilyContributionRecord? {
        return getService().getGameSession(owner)
    }

    /**
     * This call suspends until the service answers. The stub returns an empty map instead of
     * throwing.
     */
    override suspend fun loadAllDecorItems(): Map<DecorType, GameShowConfig> {
        return getService().loadAllDecorItems()
    }

    /**
     * decorTypes and refresh are passed through unchanged. With the stub, any list, even a
     * non-empty one, yields emptyMap().
     */
    override suspend fun loadDecorItems(decorTypes: List<DecorType>, refresh: Boolean): Map<DecorType, GameShowConfig> {
        return getService().loadDecorItems(decorTypes, refresh)
    }

    override fun getGameConfig(owner: ViewModelStoreOwner): IRedPacketViewModel? {
        return getService().getGameConfig(owner)
    }

    /**
     * The stub overrides every IGameService member. The view-model getters, getCurrentGameType and
     * createGameFloatView return null. isGameAvailable and isGameRoomOpen return false, both decor
     * loads return emptyMap(), and the Unit members do nothing.
     */
    override fun emptyService(): ServiceProvider<IGameService> {
        return object : IGameService {

            override fun getGameStatus(owner: ViewModelStoreOwner): IRocketViewModel? {
                return null
            }

            override fun getGameRoomState(owner: ViewModelStoreOwner): IRouletteViewModel? {
                return null
            }

            override fun isGameAvailable(): Boolean {
                return false
            }

            override fun getGameDialog(owner: ViewModelStoreOwner): IGameViewModel? {
                return null
            }

            override fun getGameConfig(owner: ViewModelStoreOwner): IRedPacketViewModel? {
                return null
            }

            override fun getGameSession(owner: ViewModelStoreOwner): FamilyContributionRecord? {
                return null
            }

            override suspend fun loadAllDecorItems(): Map<DecorType, GameShowConfig> {
                return emptyMap()
            }

            /**
             * The stub's own getService() returns null, so it offers no further provider.
             */
            override fun getService(): ServiceProvider<IGameService>? = null

            override fun init() { /* empty impl */ }

            override suspend fun loadDecorItems(decorTypes: List<DecorType>, refresh: Boolean): Map<DecorType, GameShowConfig> {
                return emptyMap()
            }

            override fun startLuckyGame(type: LuckyGameType?, map: Map<String, String>?) { /* empty impl */ }

            override fun enterGameScene(gameScene: IGameService.GameScene) { /* empty impl */ }

            override fun exitGameScene(gameScene: IGameService.GameScene) { /* empty impl */ }

            override fun getCurrentGameType(): GameType? {
                return null
            }

            override fun clearGameCache() { /* empty impl */ }

            override fun createGameFloatView(data: TypedItem): BaseFloatView? {
                return null
            }

            override fun onRedPacketReceived(info: RedPacketInfo?) { /* empty impl */ }

            /**
             * The stub reports every room as closed, whatever roomId is passed.
             */
            override suspend fun isGameRoomOpen(roomId: Long): Boolean {
                return false
            }
        }
    }

    override fun enterGameScene(gameScene: IGameService.GameScene) {
        getService().enterGameScene(gameScene)
    }

    override fun exitGameScene(gameScene: IGameService.GameScene) {
        getService().exitGameScene(gameScene)
    }

    /**
     * The result is null when the service has no current game type, and always null with the stub.
     */
    override fun getCurrentGameType(): GameType? {
        return getService().getCurrentGameType()
    }

    override fun clearGameCache() {
        getService().clearGameCache()
    }

    /**
     * The result is nullable: the stub returns null, so callers must cope with having no float
     * view.
     */
    override fun createGameFloatView(data: TypedItem): BaseFloatView? {
        return getService().createGameFloatView(data)
    }

    /**
     * A null info is forwarded as is, with no check.
     */
    override fun onRedPacketReceived(info: RedPacketInfo?) {
        getService().onRedPacketReceived(info)
    }

    /**
     * This call suspends for the service's answer; the stub answers false.
     */
    override suspend fun isGameRoomOpen(roomId: Long): Boolean {
        return getService().isGameRoomOpen(roomId)
    }
}
