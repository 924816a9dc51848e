/*
 * Connects a Ludo game engine to the screen and to the room's game manager. It registers with
 * ludoManager for its whole lifetime, drives a lazily built LudoGame, and exposes LiveData streams
 * that engine callbacks fill through send. Room operations run ludoManager's calls in vmScope and
 * hand back a ResultLiveData that receives the single result. Both view fields start null, so
 * requestGameConfig does nothing until initGameView has stored the views, and it does nothing
 * again after releaseGame clears them. Sound and vibration flags live in LudoLocalService and are
 * read fresh each time they are used.
 */
package com.lanlatix.weparty.ludo.viewmodel

import common.RoomJoinResult
import app.common.base.lazyNone as fastLazy

import android.content.Context
import android.os.Vibrator
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.LiveData

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.GameViewModel
import com.lanlatix.frame.game.TypedCallback
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.mvvm.livedata.LiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.util.viewLocation
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.GamePlayersInfo
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.data.NativeToGameOp
import com.lanlatix.weparty.data.PlayerStatus
import com.lanlatix.weparty.data.VibrateType
import com.lanlatix.weparty.ludo.ILudoGame
import com.lanlatix.weparty.ludo.LudoController
import com.lanlatix.weparty.ludo.LudoGame
import com.lanlatix.weparty.ludo.datasource.LudoLocalService
import com.lanlatix.weparty.ludo.manager.ludoManager
import com.lanlatix.weparty.profile.CurrentUserAccess
import com.lanlatix.weparty.room.RoomSessionHolder
import com.lanlatix.weparty.room.sdk.data.MicIndex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import gamelayout.GameConfig
import gamelayout.GamePoint
import gamelayout.GameRect
import gamelayout.GameSize

import listener.RoleListener

import gameop.DialogData
import gameop.GameActionData
import gameop.GameInitData
import gameop.NativeOpData
import gameop.PlaySoundOpData
import gameop.RoomInfoData
import gameop.RoomVoiceState
import gameop.VibrateOpData

import gamestate.GameStateListener

class LudoViewModel : GameViewModel(), RoleListener, LudoController, GameStateListener {

    /**
     * Set by initGameView and cleared by releaseGame. While it is null, requestGameConfig returns
     * without ever calling its callback.
     */
    private var gameContainer: SurfaceView? = null
    /**
     * The board view's on-screen position and size become the board rect in GameConfig. While it
     * is null, measureBoard returns without calling the callback.
     */
    private var boardView: View? = null
    /**
     * There are two separate LudoGameInfo streams. This one is fed by updateGameInfo and returned
     * by getGameInfoLiveData. gameInfoLive2 is fed by setGameState and returned by
     * getGameStateLiveData.
     */
    private val gameInfoLive: MutableLiveData2<LudoGameInfo> = LiveDataImpl()
    private val gameIdLive: MutableLiveData2<Long> = LiveDataImpl()
    private val modeLive: MutableLiveData2<LudoGameMode> = LiveDataImpl()
    /**
     * Fed by updatePendingMode, apart from modeLive, which updateMode feeds.
     */
    private val pendingModeLive: MutableLiveData2<LudoGameMode> = LiveDataImpl()
    private val gameInfoLive2: MutableLiveData2<LudoGameInfo> = LiveDataImpl()
    private val uidLive: MutableLiveData2<Long> = LiveDataImpl()
    /**
     * Set to Start by onGameStart and to End by onGameEnd. onGameAction reads it to drop actions
     * after the game ends.
     */
    private val statusLive: MutableLiveData2<LudoGameStatus> = LiveDataImpl()
    private val voiceLive: MutableLiveData2<RoomVoiceState> = LiveDataImpl()
    private val dialogLive: MutableLiveData2<DialogData> = LiveDataImpl()
    private val playerUidLive: MutableLiveData2<Long> = LiveDataImpl()

    /**
     * Built on first access, with this view model passed to the engine.
     */
    private val ludoGame: ILudoGame by fastLazy { LudoGame(this) }
    /**
     * Looked up once, on first use. The nullable cast lets a missing service come through as null,
     * and handleGameOp checks for null before vibrating.
     */
    private val vibrator by lazy { AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }

    init {
        // onCleared removes this same listener, so callbacks reach this instance only until it is
        // cleared.
        ludoManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        ludoManager.removeListener(this)
    }

    override fun getPendingModeLiveData(): MutableLiveData2<LudoGameMode> = pendingModeLive

    /**
     * After this, requestGameConfig and measureBoard return silently until initGameView stores new
     * views.
     */
    override fun releaseGame() {
        ludoGame.release()
        gameContainer = null
        boardView = null
    }

    /**
     * The game id LiveData is fed the engine's game id here, when one is known.
     */
    override fun onGameLoaded() {
        ludoManager.onGameLoaded()
        ludoGame.getGameId()?.let { send(getGameIdLiveData(), it) }
    }

    fun getGameId(): Long? = ludoGame.getGameId()

    /**
     * Returns before the request completes. Observers get the RoomJoinResult only once
     * ludoManager.restartGame returns inside vmScope. The other room operations below follow the
     * same pattern.
     */
    override fun restartGame(): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.restartGame())
        }
        return liveData
    }

    override fun updateGameInfo(info: LudoGameInfo) {
        send(getGameInfoLiveData(), info)
    }

    override fun isVibrateOn(): Boolean = LudoLocalService.isVibrateOn()

    /**
     * Flips the stored flag and reports the new value; for example, sound on becomes false, is
     * saved, and false is sent. No coroutine is used, so the value is stored and sent before the
     * method returns.
     */
    override fun toggleSound(): LiveData<Boolean> {
        val liveData = ResultLiveData<Boolean>()
        val soundOn = !LudoLocalService.isSoundOn()
        LudoLocalService.setSoundOn(soundOn)
        send(liveData, soundOn)
        return liveData
    }

    override fun closeGame(): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.closeGame())
        }
        return liveData
    }

    override fun isSoundOn(): Boolean = LudoLocalService.isSoundOn()

    override fun getGameStateLiveData(): MutableLiveData2<LudoGameInfo> = gameInfoLive2

    /**
     * Only a current player who holds a mic leaves matching. The request runs in a fresh IO scope
     * instead of vmScope, so it is not tied to this view model's lifetime, and its result is
     * ignored.
     */
    override fun exitGame() {
        val uid = CurrentUserAccess.getMyUid()
        if (isPlayer(uid)) {
            val micIndex = RoomSessionHolder.getMicIndex(uid)
            if (micIndex != MicIndex.MIC_OFF) {
                CoroutineScope(Dispatcher.io()).launch { ludoManager.exitGameMatching(micIndex.index) }
            }
        }
    }

    /**
     * Mode, player count and fee pass straight to ludoManager.initGame with no checks here.
     */
    fun initGame(gameMode: LudoGameMode, maxPlayerCnt: Int, gameFee: Int): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.initGame(gameMode, maxPlayerCnt, gameFee))
        }
        return liveData
    }

    override fun initGameView(
        gameContainer: SurfaceView,
        boardView: View,
        data: GameInitData
    ) {
        // The views are stored before the engine is initialized; requestGameConfig reads
        // gameContainer, and measureBoard reads boardView.
        this.gameContainer = gameContainer
        this.boardView = boardView
        ludoGame.init(data)
    }

    override fun getModeLiveData(): MutableLiveData2<LudoGameMode> = modeLive

    override fun requestGameConfig(callback: TypedCallback<GameConfig>) {
        // View sizes are read on the main thread. If the container is already measured, for
        // example 1080x1920, its size goes straight to measureBoard. If either side is still 0, a
        // one-shot layout listener waits for the next layout pass.
        runOnMainThread {
            val container = gameContainer ?: return@runOnMainThread
            val viewWidth = container.measuredWidth
            val viewHeight = container.measuredHeight
            if (viewWidth > 0 && viewHeight > 0) {
                measureBoard(GameSize(viewWidth, viewHeight), callback)
            } else {
                container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the callback fires once and not on
                        // every later layout.
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        measureBoard(GameSize(container.measuredWidth, container.measuredHeight), callback)
                    }
                })
            }
        }
    }

    private fun measureBoard(
        containerSize: GameSize,
        callback: TypedCallback<GameConfig>
    ) {
        val board = boardView ?: return
        val viewWidth = board.measuredWidth
        val viewHeight = board.measuredHeight
        if (viewWidth > 0 && viewHeight > 0) {
            // Entries 0 and 1 of viewLocation become the x and y of the board rect's top-left
            // corner.
            val boardLocation = board.viewLocation()
            notifyGameConfig(
                containerSize,
                GameRect(
                    GamePoint(boardLocation[0], boardLocation[1]),
                    GameSize(viewWidth, viewHeight)
                ),
                callback
            )
        } else {
            // Board is not laid out yet; read its position and size once layout is done.
            board.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    board.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // On this delayed path, position and size are read after layout and are not
                    // checked for zero again.
                    val boardLocation = board.viewLocation()
                    notifyGameConfig(
                        containerSize,
                        GameRect(
                            GamePoint(boardLocation[0], boardLocation[1]),
                            GameSize(board.measuredWidth, board.measuredHeight)
                        ), callback
                    )
                }
            })
        }
    }

    private fun notifyGameConfig(
        containerSize: GameSize,
        boardRect: GameRect,
        callback: TypedCallback<GameConfig>
    ) {
        // The sound flag and the language are read at call time, so a later toggleSound does not
        // change a config that has already been delivered.
        callback.onSuccess(
            GameConfig(
                LudoLocalService.isSoundOn(),
                languageManager.getLanguage(),
                containerSize,
                boardRect
            )
        )
    }

    override fun onGameAction(data: GameActionData) {
        // Actions arriving while the status is End are dropped here and never reach the game;
        // any other status, or no status yet, lets them through.
        if (getStatusLiveData().value == LudoGameStatus.End) return
        ludoGame.handleAction(data)
    }

    override fun setGameState(gameInfo: LudoGameInfo) {
        send(getGameStateLiveData(), gameInfo)
    }

    override fun getGameIdLiveData(): MutableLiveData2<Long> = gameIdLive

    fun postCurrentUid() {
        send(getUidLiveData(), CurrentUserAccess.getMyUid())
    }

    override fun handleGameOp(data: RoomVoiceState) {
        // Vibrate and sound ops are handled on the device and go no further. Every other
        // RoomVoiceState is forwarded to the voice state LiveData.
        when (data) {
            is VibrateOpData -> {
                // When vibration is off in settings, vibrate ops are dropped without any effect.
                if (LudoLocalService.isVibrateOn()) {
                    // Any exception from the vibrator is swallowed, so a failed vibration never
                    // interrupts op handling.
                    try {
                        val device = vibrator
                        if (device != null && device.hasVibrator()) {
                            // VibrateType.from maps data.value to a type. SHORT vibrates for 200
                            // ms and LONG for 500 ms. CUSTOM passes data.value itself to vibrate.
                            // Any other result vibrates nothing.
                            when (VibrateType.from(data.value)) {
                                VibrateType.SHORT -> vibrator?.vibrate(200L)
                                VibrateType.LONG -> vibrator?.vibrate(500L)
                                VibrateType.CUSTOM -> vibrator?.vibrate(data.value)
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            is PlaySoundOpData -> {
                val soundPlayer =
                    App.instance.soundPlayer()
                // The op's sound goes to the app-wide sound player.
                soundPlayer.play(data.sound)
            }

            else -> {
                send(getVoiceStateLiveData(), data)
            }
        }
    }

    override fun getVoiceStateLiveData(): MutableLiveData2<RoomVoiceState> = voiceLive

    override fun toggleVibrate(): LiveData<Boolean> {
        val liveData = ResultLiveData<Boolean>()
        // Same flow as toggleSound, applied to the vibration flag.
        val newState = !LudoLocalService.isVibrateOn()
        LudoLocalService.setVibrateOn(newState)
        send(liveData, newState)
        return liveData
    }

    fun updateMode(mode: LudoGameMode) {
        send(getModeLiveData(), mode)
    }

    fun updatePendingMode(mode: LudoGameMode) {
        send(getPendingModeLiveData(), mode)
    }

    override fun sendNativeToGame(op: NativeToGameOp, data: NativeOpData) {
        ludoGame.sendToGame(op, data, null)
    }

    override fun updateRoomInfo() {
        // With no current room id, nothing is sent. Otherwise the id is converted with toLong to
        // build RoomInfoData.
        val roomId = RoomSessionHolder.currentRoomId()
        if (roomId != null) {
            ludoGame.updateRoomInfo(RoomInfoData(roomId.toLong()))
        }
    }

    override fun showDialog(data: DialogData) {
        send(getDialogLiveData(), data)
    }

    override fun getDialogLiveData(): MutableLiveData2<DialogData> = dialogLive

    fun getPlayerInfo(uid: Long): GamePlayersInfo? {
        // Looks up the uid in the engine's players map. The result is null when the uid is not a
        // key there.
        return ludoGame.players()[uid]
    }

    override fun updatePlayerUid(uid: Long) {
        send(getPlayerUidLiveData(), uid)
    }

    override fun getPlayerUidLiveData(): MutableLiveData2<Long> = playerUidLive

    /**
     * Once End is posted, onGameAction stops passing actions to the engine until onGameStart posts
     * Start.
     */
    override fun onGameEnd() =
        send(getStatusLiveData(), LudoGameStatus.End)

    override fun onGameStart() =
        send(getStatusLiveData(), LudoGameStatus.Start)

    override fun startGame(): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.startGame())
        }
        return liveData
    }

    override fun joinGameMatching(micIndex: Int): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.joinGameMatching(micIndex))
        }
        return liveData
    }

    override fun kickGameMatching(micIndex: Int, micUid: Long): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.kickGameMatching(micIndex, micUid))
        }
        return liveData
    }

    override fun inviteJoinGame(micIndex: Int, playerIds: List<Long>): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.inviteJoinGame(micIndex, playerIds))
        }
        return liveData
    }

    override fun getPlayerGameStatus(uid: Long): LiveData<PlayerStatus> {
        val liveData = ResultLiveData<PlayerStatus>()
        vmScope().launch {
            // On failure the code is discarded and GAME_EXIT is sent, so observers cannot tell a
            // failed lookup from a player who has left.
            ludoGame.getPlayerStatus(uid, object : TypedCallback<PlayerStatus> {
                override fun onSuccess(data: PlayerStatus) {
                    send(liveData, data)
                }

                override fun onFail(code: Int) {
                    send(liveData, PlayerStatus.GAME_EXIT)
                }
            })
        }
        return liveData
    }

    override fun exitGameMatching(micIndex: Int): LiveData<RoomJoinResult<Any>> {
        val liveData = ResultLiveData<RoomJoinResult<Any>>()
        vmScope().launch {
            send(liveData, ludoManager.exitGameMatching(micIndex))
        }
        return liveData
    }

    override fun isPlayer(uid: Long): Boolean {
        // Membership in the engine's players map decides the answer. exitGame relies on this to
        // skip users who are not players.
        return ludoGame.players().containsKey(uid)
    }

    override fun getGameInfoLiveData(): MutableLiveData2<LudoGameInfo> = gameInfoLive

    override fun getUidLiveData(): MutableLiveData2<Long> = uidLive

    override fun getStatusLiveData(): MutableLiveData2<LudoGameStatus> = statusLive
}
