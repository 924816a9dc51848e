/*
 * Drives an embedded ludo Game instance from native code. initGame creates it once, attaches
 * listeners and registers for server pushes and connectivity changes, and destroy undoes all of
 * that. Start requests come either straight into startGame or from a game_ludo_start push. They
 * record the game, room, players and uid, but reach the game only once the RoleListener callback
 * marks it initialized; until then the latest one waits in pendingStartData. Every call into the
 * game goes through callGame, which drops it while inited is false. inited and pendingStartData
 * are shared between the IO coroutine and the init callback, and a lock on this instance guards
 * them together.
 */
package com.lanlatix.weparty.ludo

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.game.Game
import com.lanlatix.frame.game.TypedCallback
import com.lanlatix.frame.network.CoroutineResultUtil
import com.lanlatix.frame.util.NetworkStatusListener
import com.lanlatix.frame.util.registerNetworkStatusListener
import com.lanlatix.frame.util.unregisterNetworkStatusListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.GamePlayersInfo
import com.lanlatix.weparty.data.NativeToGameOp
import com.lanlatix.weparty.data.PlayerStatus
import com.lanlatix.weparty.ludo.datasource.LudoHttpService
import com.lanlatix.weparty.profile.ProfileManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logD
import logging.logW
import gamemessage.GameStartNotify
import gamemessage.LudoMatchBinding
import gamemessage.NetworkStatusData
import gamedata.ExitGameData
import gamedata.InitGameData
import gamedata.OpGameData
import gamedata.PlayerStatusData
import gamedata.PlayerStatusRequest
import gamedata.ResetGameData
import gamedata.StartGameData
import image.ImageLoader
import gamebridge.ChatRoomMediaRequest
import gamebridge.ConnectionListener
import gamebridge.EmotionViewModel
import gamebridge.GameCallListener
import gamebridge.GameStateListener
import gamebridge.RoleListener
import gamebridge.RoomListener

class LudoGame(private val callback: AppLifecycleListener) : ILudoGame, NetworkStatusListener {

    /**
     * Null until initGame runs and again after destroy; while it is null, calls into the game do
     * nothing.
     */
    private var gameApp: Game? = null
    /**
     * Set by onGameInited and cleared by destroy, read from IO coroutines and the init callback,
     * and also handed to Game.create through a lambda.
     */
    @Volatile
    private var inited = false
    private var roomId: String? = null
    /**
     * Id of the last started game; startGame ignores a request with the same id until resetGame
     * clears it.
     */
    private var gameId: String? = null
    /**
     * Stored by initGame and passed to ImageLoader.resolveUrl for each avatar in startGame.
     */
    private var gameType: Int = 0
    private var myUid: Long? = null
    // Start request received before the game finished initializing
    private var pendingStartData: StartGameData? = null
    /**
     * Keyed by playerId converted to Long and replaced as a whole on each new start, not merged.
     */
    private var players: Map<Long, GamePlayersInfo> = hashMapOf()
    private val ludoHttpService by lazy { App.appComponent().services().getService(LudoHttpService::class.java) }

    /**
     * Registered with the app's network service in initGame and removed in destroy.
     */
    private val gameListener = object : CoroutineResultUtil() {
        // Handles pushes whose uri has the form game_ludo_<action>
        override fun onMessage(uri: String, data: String, msg: String): Boolean {
            // Example: "game_ludo_start" splits into game, ludo, start; a uri with fewer than
            // three parts returns false and is left to other listeners.
            val paths = uri.split("_")
            if (paths.size < 3) return false

            val isGameStart = "game" == paths.first() && "ludo" == paths[1]
            if (isGameStart && paths[2] == "start") {
                var notify: GameStartNotify? = null
                try {
                    // A parse failure is only logged, and onGameStartNotify then drops the null,
                    // yet the push still counts as handled.
                    notify = gson().fromJson(data, object : TypeToken<GameStartNotify>() {}.type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                }
                onGameStartNotify(notify)
                return true
            }
            // Any other game_ludo_ action sends the raw msg, not data, to the game as a network
            // notify and claims the push.
            if (isGameStart) {
                notifyNetwork(msg)
            }
            return isGameStart
        }
    }

    override fun getPlayerStatus(uid: Long, callback: TypedCallback<PlayerStatus>) {
        // If the game is not initialized, callGame returns early and neither callback method runs.
        callGame("getPlayerGameStatus", PlayerStatusRequest(uid), object : TypedCallback<PlayerStatusData> {
            override fun onError(code: Int) {
                callback.onError(code)
            }

            override fun onSuccess(data: PlayerStatusData) {
                callback.onSuccess(PlayerStatus.fromValue(data.status))
            }
        })
    }

    override fun onNetworkStatusChanged(isConnected: Boolean) {
        callGame("networkStatus", NetworkStatusData(isConnected))
    }

    /**
     * Clears inited before destroying gameApp, so callGame stops forwarding; gameId, players and
     * pendingStartData are kept as they are.
     */
    override fun destroy() {
        logD("tag_game_ludo_flow", "destroyGame")
        App.appComponent().services().removeNetworkListener(gameListener)
        unregisterNetworkStatusListener(this)
        inited = false
        gameApp?.destroy()
        gameApp = null
    }

    override fun initGame(data: InitGameData) {
        logD("tag_game_ludo_flow", "initGame, data:$data, gameApp:$gameApp")
        gameType = data.gameType
        // Repeated calls only update gameType; listeners and registrations are added once per
        // gameApp instance.
        if (gameApp == null) {
            gameApp = Game.create("ludo") {
                inited
            }
            // This callback is what sets inited and sends any pending start.
            gameApp?.addListener(RoleListener(callback) {
                onGameInited()
            })
            gameApp?.addListener(GameCallListener(callback))
            gameApp?.addListener(GameStateListener(callback))
            // The room id is read through a lambda, so the listener sees the value set by the
            // latest startGame.
            gameApp?.addListener(RoomListener(callback) { roomId })
            gameApp?.addListener(ChatRoomMediaRequest(callback))
            gameApp?.addListener(EmotionViewModel(callback))
            gameApp?.addListener(ConnectionListener(callback))
            App.appComponent().services().addNetworkListener(gameListener)
            registerNetworkStatusListener(this)
        }
    }

    override fun getUserId(): Long? {
        return myUid
    }

    override fun startGame(data: StartGameData) {
        // Runs on an IO coroutine, so the caller returns before any state below is set.
        CoroutineScope(Dispatcher.io()).launch {
            logD("tag_game_ludo_flow", "startGame, data:$data")
            if (gameId == data.gameId) {
                logD("tag_game_ludo_flow", "startGame, same game, gameId:$gameId, newGameId:${data.gameId}")
                return@launch
            }
            gameId = data.gameId
            roomId = data.roomId
            // Each avatar URL is rewritten through ImageLoader.resolveUrl, keeping the old one
            // when it returns null; the GamePlayersInfo objects are changed in place.
            players = data.players.associateTo(hashMapOf<Long, GamePlayersInfo>()) {
                it.playerAvatarUrl = ImageLoader.resolveUrl(
                    it.playerAvatarUrl,
                    gameType,
                    gameType
                ) ?: it.playerAvatarUrl
                it.playerId.toLong() to it
            }
            myUid = data.uid.toLong()
            // Shares the lock with onGameInited, so a start that arrives while init completes is
            // either sent here or sent from there, never lost.
            synchronized(this@LudoGame) {
                if (inited) {
                    doStartGame(data)
                } else {
                    pendingStartData = data
                }
            }
        }
    }

    private fun doStartGame(data: StartGameData) {
        logD("tag_game_ludo_flow", "doStartGame, data:$data")
        callGame("startGame", data)
    }

    private fun onGameInited() {
        logD("tag_game_ludo_flow", "onGameInited")
        synchronized(this) {
            // inited is set first so the callGame inside doStartGame passes its check.
            inited = true
            val data = pendingStartData ?: return
            doStartGame(data)
            pendingStartData = null
        }
    }

    private fun onGameStartNotify(notify: GameStartNotify?) {
        if (notify == null) {
            logW("tag_game_ludo_flow", "onGameStartNotify, notify is null")
            return
        }

        logD("tag_game_ludo_flow", "onGameStartNotify, notify:$notify")
        // Goes through startGame, so the duplicate gameId check also applies to pushes, with the
        // current user's uid taken from ProfileManager.
        startGame(
            StartGameData(
                notify.gameType,
                notify.gameId,
                ProfileManager.CurrentUserAccess.currentUid(),
                notify.uid,
                notify.roomId,
                notify.players
            )
        )
    }

    override fun getPlayers(): Map<Long, GamePlayersInfo> {
        return players
    }

    override fun resetGame(data: ResetGameData) {
        logD("tag_game_ludo_flow", "resetGame, data:$data, gameId:$gameId")
        // Clearing gameId lets a later start with the same id through.
        gameId = null
        callGame("resetGame", data)
    }

    override fun callOpGame(op: NativeToGameOp, data: OpGameData, callback: TypedCallback<*>?) {
        // Wraps the op code and payload in LudoMatchBinding and sends them as opGame.
        callGame("opGame", LudoMatchBinding(op.op, data), callback)
    }

    fun exitGame(data: ExitGameData) {
        CoroutineScope(Dispatcher.io()).launch {
            logD("tag_game_ludo_flow", "exitGame, data:$data")
            // Falls back to an empty room id when no game has started.
            ludoHttpService.exitGame(roomId ?: "", data)
        }
    }

    fun callGame(methodName: String, data: Any?, callback: TypedCallback<*>? = null) {
        // Calls before init are logged and dropped, not queued; only a start request has its own
        // pending slot.
        if (!inited) {
            logW("tag_game_call_game", "callGame, game not init, methodName:$methodName data:$data")
            return
        }
        gameApp?.call(methodName, data, callback)
    }

    override fun notifyNetwork(data: String) {
        logD("tag_game_ludo_network", "notify, data:$data")
        callGame("networkNotify", data)
    }
}
