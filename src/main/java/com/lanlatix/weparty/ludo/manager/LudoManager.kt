/*
 * Keeps the ludo game info for the joined room and sends game requests to a network data source
 * that is created lazily. Each suspend request method first reads the current room id. If no room
 * is joined, it returns a failure outcome with RoomNoJoinedError; otherwise it puts that room id
 * into the request. Changes to game info come from initGameInfo, onGameInfoUpdated and leaving a
 * room, and all of them go through handleGameInfoInfoChanged, which caches the value and then
 * notifies the registered listeners.
 */
package com.lanlatix.weparty.ludo.manager

import api.ApiResult
import callback.CallbackRegistry
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.datasource.LudoDataSource
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.room.RoomSessionHolder
import app.room.FlowStateInfo
import listener.LudoGameListener
import request.CreateGameRequest
import request.GameInfoRequest
import request.GameRecordRequest
import request.GameStateRequest
import request.MatchHistoryRequest
import request.PlayersRequest
import request.RecentGamesRequest
import result.Outcome
import roomstate.RoomStateListener

class LudoManager : LudoService, RoomStateListener {
    private val listeners = CallbackRegistry<LudoGameListener>()
    /**
     * Holds the last value given to handleGameInfoInfoChanged; it is null before any game is set
     * and after the room is left.
     */
    private var gameInfo: LudoGameInfo? = null

    /**
     * The data source is created on the first network call, so building the manager does not touch
     * the network module.
     */
    private val ludoHttpService: LudoDataSource by lazy {
        App.component.networkModule().create(LudoDataSource::class.java)
    }

    init {
        // Registering here means this instance gets room callbacks, including onRoomLeaved, from
        // the moment it is constructed.
        RoomSessionHolder.addRoomListener(this)
    }

    override fun initGameInfo() {
        // Does nothing when no room is joined, so the cache and listeners stay as they were.
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return
        // Placeholder game in the creating state for the current room
        handleGameInfoInfoChanged(
            LudoGameInfo(
                id = "",
                roomId = currentRoomId,
                mode = LudoGameMode.Classical.mode,
                status = LudoGameStatus.Creating.status
            )
        )
    }

    fun handleGameInfoInfoChanged(ludoGameInfo: LudoGameInfo?) {
        // Only the null-to-null case is skipped, so leaving twice notifies once; any non-null
        // value, even one equal to the current value, is stored and broadcast again.
        if (gameInfo == null && ludoGameInfo == null) return
        // The cache is updated before listeners run, so a listener that calls getGameInfo sees the
        // new value.
        gameInfo = ludoGameInfo
        listeners.forEach { it.onGameInfoChanged(ludoGameInfo) }
    }

    override suspend fun createGame(mode: LudoGameMode, times: Int, timeout: Int): Outcome<Any> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.createGame(
            CreateGameRequest(
                roomId = currentRoomId,
                mode = mode.mode,
                times = times,
                timeout = timeout,
                uid = ProfileManager.currentUid().toString()
            )
        )
    }

    override suspend fun fetchGameState(): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getGameState(
            GameStateRequest(roomId = currentRoomId)
        )
    }

    override suspend fun fetchPlayers(uid: Int, offset: List<Long>): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getPlayers(
            PlayersRequest(
                uid = uid,
                offset = offset,
                roomId = currentRoomId
            )
        )
    }

    override suspend fun fetchGameInfo(): Outcome<Any> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getGameInfo(GameInfoRequest(roomId = currentRoomId))
    }

    override suspend fun fetchGameSettings(): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        // Only the room id is passed, with no request wrapper object.
        return ludoHttpService.getGameSettings(currentRoomId)
    }

    override suspend fun fetchMatchHistory(matchId: Int): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getMatchHistory(
            MatchHistoryRequest(
                matchId = matchId,
                uid = ProfileManager.currentUid(),
                roomId = currentRoomId
            )
        )
    }

    override suspend fun fetchRecentGames(limit: Int): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getRecentGames(
            RecentGamesRequest(
                offset = limit,
                roomId = currentRoomId
            )
        )
    }

    /**
     * Both match and setIndex go into the request along with the room id.
     */
    override suspend fun fetchGameRecord(match: Int, setIndex: Long): Outcome<ApiResult<Any>> {
        val currentRoomId = RoomSessionHolder.currentRoomId() ?: return Outcome.Failure(RoomNoJoinedError())
        return ludoHttpService.getGameRecord(
            GameRecordRequest(
                match = match,
                setIndex = setIndex,
                roomId = currentRoomId
            )
        )
    }

    override fun addListener(l: LudoGameListener) {
        listeners.add(l)
    }

    override fun removeListener(l: LudoGameListener) {
        listeners.remove(l)
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        // The cached field is cleared and listeners are notified with null.
        super.onRoomLeaved(roomId, flowStateInfo)
        // Clears the cache whichever roomId was left, because the argument is not compared with
        // the cached game's roomId.
        handleGameInfoInfoChanged(null)
    }

    /**
     * Reads only the cache with no network call, so it may be the placeholder from initGameInfo,
     * whose id is empty.
     */
    override fun getGameInfo(): LudoGameInfo? = gameInfo

    override fun onGameInfoUpdated(info: LudoGameInfo?) {
        // A null info here clears the cache the same way leaving a room does, but listeners are
        // notified only if something was cached.
        handleGameInfoInfoChanged(info)
    }
}
