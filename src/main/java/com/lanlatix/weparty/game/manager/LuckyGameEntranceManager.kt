/*
 * Starts a lucky game by building a handler chain for each request and running it in a coroutine
 * launched from this frame. ShowConfigChain always comes first, then handlers picked by the game's
 * tech: an H5 opener, a Cocos version check then a Cocos opener, or a room mic check then a
 * pass-through. All handlers share one LuckyGameContext, which earlier handlers fill (show config,
 * version config, extra params) for later ones to read. decorConfigs caches show configs across
 * requests; refreshEntrance empties it so the next start reloads it through getLuckyGameData.
 */
package com.lanlatix.weparty.game.manager

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import applog.AppLog
import app.common.base.Result2
import app.game.model.GameShowConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.config.GameVersionConfig
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.ctrlconfig.datasource.local.CtrlConfigLocalService
import com.lanlatix.weparty.game.handlerchain.HandlerChain
import com.lanlatix.weparty.game.handlerchain.LuckyGameContext
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.Tech
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameVersionNotMatchError
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.util.UrlParamsUtil
import com.lanlatix.weparty.webview.WebViewDialogFactory
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import toast.ToastUtils

class LuckyGameEntranceManager : BaseFrame<FrameState>(), LuckyGameEntranceApi {

    /**
     * Show configs keyed by decor type, read by ShowConfigChain; empty until a lookup miss calls
     * getLuckyGameData, and emptied again by refreshEntrance.
     */
    var decorConfigs: Map<DecorType, GameShowConfig> = emptyMap()

    override fun refreshEntrance() {
        // Only clears the cache; the reload happens on the next ShowConfigChain lookup that
        // misses.
        decorConfigs = emptyMap()
    }

    /**
     * 游戏入口处理流程
     * 1. 检查show,是否可以显示， open or cocos
     * 2. 本地版本验证，是否需要更新
     * 3. 房间游戏检查
     *    3.1 房主麦是静音，包括房主没坐麦，麦是否静音
     *    3.2 若为S房，Mic位不是自已，是否静音
     */
    override fun startLuckyGame(luckyGameType: LuckyGameType?, urlExtraParams: Map<String, String>?) {
        // A null type launches no coroutine and starts nothing.
        if (luckyGameType == null) return
        launch {
            // The show-config check heads every chain; a type that matches none of the branches
            // below gets this handler alone.
            val head = ShowConfigChain()
            // Branches are tried in order and the first match wins, so a type that is both H5 and
            // in cocosTypes is handled as H5.
            when {
                // 处理 H5 游戏
                LuckyGameType.entries.filter { it.tech == Tech.H5 }.contains(luckyGameType) -> {
                    head.next = OpenH5GameChain()
                }

                // 处理 Cocos 游戏
                LuckyGameType.cocosTypes.contains(luckyGameType) -> {
                    head.next = ValidCocosChain().apply {
                        this.next = OpenCocosChain()
                    }
                }

                // 业务代码处理的，va直接透传
                LuckyGameType.entries.filter { it.tech == Tech.BS }.contains(luckyGameType) -> {
                    head.next = RoomMicMuteChain().apply {
                        this.next = PassThroughChain()
                    }
                }
            }
            // The caller's params are copied into a new mutable map, so handlers can add keys such
            // as subConfigType without touching the caller's map; a null map becomes an empty one.
            val params = LuckyGameContext(
                luckyGameType, extraParams = urlExtraParams?.toMutableMap() ?: mutableMapOf()
            )
            head.handle(params)
        }
    }

    inner class ValidCocosChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            val luckyGameType = gameContext.luckyGameType
            return withContext(coroutineContext) {
                val key = luckyGameType.globalConfigType
                // A type with no global config key makes this handler return false.
                key ?: return@withContext false
                val result = globalConfigManager.fetchConfig(key)
                // Read after fetchConfig has completed.
                val configStr = globalConfigManager.getConfigValues(key)
                // Only the first config value is parsed; a parse error is logged and gives null,
                // and a null value also gives null, so OfflineH5GameInfo later gets no resource
                // URL and a false update flag.
                val data: GameVersionConfig? =
                    try {
                        gson.fromJson<GameVersionConfig>(
                            configStr?.firstOrNull(),
                            object : TypeToken<GameVersionConfig>() {}.type
                        )
                    } catch (e: Exception) {
                        AppLog.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }

                val isDispatch = when (result) {
                    is Result2.Failed -> {
                        val exception = result.error
                        // These two version errors still continue with ignoreUpdate false, which
                        // OpenCocosChain passes on as the update flag; any other error shows its
                        // message and returns false.
                        if (exception is GameAppVersionOldCanPlayGameError || exception is GameVersionNotMatchError) {
                            // ui展示, 就是可以玩游戏，展示下更新的弹窗，不需要toast
                            data?.ignoreUpdate = false
                            gameContext.gameVersionConfig = data
                            true
                        } else {
                            ToastUtils.show(exception.msg)
                            false
                        }
                    }
                    is Result2.Success -> {
                        // A successful fetch sets ignoreUpdate, so OfflineH5GameInfo later gets
                        // true for it.
                        data?.ignoreUpdate = true
                        true
                    }
                }
                // Stored only when the flow continues, for OpenCocosChain to read from the same
                // context.
                if (isDispatch) {
                    gameContext.gameVersionConfig = data
                }
                isDispatch
            }
        }
    }

    inner class ShowConfigChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            // 本地配置数据为空时，拉取网络数据
            return withContext(coroutineContext) {
                val type = gameContext.luckyGameType.decorType
                // A miss reloads the whole map once; if the type is still absent, the handler
                // returns false without fetching again.
                var data = decorConfigs[type]
                if (data == null) {
                    getLuckyGameData()
                    data = decorConfigs[type] ?: return@withContext false
                }
                // The sub config type joins the shared params, which become URL query params for
                // H5 games or part of OfflineH5GameInfo for Cocos games.
                data.subConfigType?.let {
                    gameContext.extraParams["subConfigType"] = it
                }
                gameContext.showConfig = data
                // The config's show flag is this handler's result.
                data.show
            }
        }
    }

    inner class OpenCocosChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            // Runs on the UI dispatcher because it starts a route or shows a dialog fragment.
            return withContext(Dispatcher.uiDispatcher) {
                val luckType =
                    gameContext.luckyGameType.decorType ?: return@withContext false
                val activity =
                    AppManager.getTopActivity() as? FragmentActivity ?: return@withContext false
                val cocos = gameContext.luckyGameType.cocosConfig
                // A missing Cocos config gives ratio 0, which takes the dialog branch with height
                // 0.
                val radio = cocos?.aspectRatio ?: 0f
                // The update flag is true only when ValidCocosChain stored a config after a
                // successful fetch.
                val offlineH5GameInfo = OfflineH5GameInfo(gameContext.gameVersionConfig?.resourceUrl, luckType.value, gameContext.gameVersionConfig?.ignoreUpdate == true,gameContext.extraParams)
                // Any negative ratio selects the full-screen page.
                if (radio < 0) { //全屏
                    val request = Router.createRequest(activity, "/web/full_screen")
                    request.intent.putExtra("extra_loading_url", gameContext.showConfig?.loadingUrl)
                    request.intent.putExtra("extra_offline_h5_game_info", offlineH5GameInfo)
                    request.route()
                } else {
                    val dialogCreate = WebViewDialogFactory().apply {
                        // Height is ratio times screen width, e.g. 0.8 on a 1080 px wide screen
                        // gives 864 px.
                        this.height = (radio * ScreenUtil.getScreenWidth()).toInt()
                        this.loadingUrl = gameContext.showConfig?.loadingUrl
                        this.offlineGameInfo =offlineH5GameInfo
                        this.gameScene = IGameService.GameScene.HalfScreenDialog
                    }
                    val dialog = dialogCreate.createFragment()
                    dialog.showUrl(activity.supportFragmentManager, "")
                }
                // Returns true once the page or dialog has been requested.
                true
            }
        }
    }

    inner class OpenH5GameChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            val h5Config = gameContext.luckyGameType.h5Config ?: return false
            val originUrl = h5Config.url ?: return false
            // Extra params, including any subConfigType, are appended to the configured URL; a
            // null or empty result returns false.
            val url = UrlParamsUtil.appendParams(originUrl, gameContext.extraParams) ?: return false
            if (url.isEmpty()) return false
            val temp = Uri.parse(url)
            val paramsMap = LinkTextHelper.parseQueryParams(temp)
            // An aspect_ratio query param in the final URL overrides the config ratio; a
            // non-numeric value falls back to the config, then to 0. For example aspect_ratio=-1
            // opens full screen, while 0.5 opens a dialog half the screen width high.
            val aspectRatio = paramsMap["aspect_ratio"]?.toFloatOrNull()
                ?: gameContext.luckyGameType.h5Config?.aspectRatio ?: 0f

            val activity =
                AppManager.getTopActivity() as? FragmentActivity ?: return false
            withContext(Dispatcher.uiDispatcher) {
                if (aspectRatio < 0) { //全屏
                    val request = Router.createRequest(activity, "/web/full_screen")
                    request.intent.putExtra("extra_url", url)
                    // The hardware-acceleration switch comes from local control config in both
                    // branches.
                    request.intent.putExtra("extra_h5_game_disable_hw_acc", CtrlConfigLocalService.roomH5GameDisableHwAcc)
                    request.intent.putExtra("extra_h5_game_scene", IGameService.GameScene.FullScreenActivity)
                    request.route()
                } else {
                    val dialogCreate = WebViewDialogFactory().apply {
                        this.height = (aspectRatio * ScreenUtil.getScreenWidth()).toInt()
                        this.disableHwAcc = CtrlConfigLocalService.roomH5GameDisableHwAcc
                        this.gameScene = IGameService.GameScene.HalfScreenDialog
                    }
                    val dialog = dialogCreate.createFragment()
                    // Unlike the Cocos dialog, the page URL goes straight to showUrl.
                    dialog.showUrl(activity.supportFragmentManager, url)
                }
            }
            return true
        }
    }

    inner class PassThroughChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            // Ends the BS chain after the mic check; it does no work and returns true.
            return true
        }
    }

    inner class RoomMicMuteChain : HandlerChain() {
        override suspend fun process(gameContext: LuckyGameContext): Boolean {
            // Only an open mic without a joined channel waits on observeRoomEvents; every other
            // case returns true at once.
            if (RoomModule.isMicOpen() && !RoomModule.isChannelJoined()) {
                val result = RoomModule.observeRoomEvents()
                return when (result) {
                    is Result2.Failed -> false
                    is Result2.Success -> {
                        // On success a mute notice is shown and the result is true; a failure
                        // returns false.
                        ToastUtils.show(
                            ResourceUtils.getString(
                                R.string.room_mic_seat_mute,
                            )
                        )
                        true
                    }
                }
            }
            return true
        }
    }

    suspend fun getLuckyGameData(): Map<DecorType, GameShowConfig> {
        // Replaces the whole cache with the loaded items rather than merging, and returns the new
        // map.
        decorConfigs = GameModule.loadAllDecorItems()
        return decorConfigs
    }
}
