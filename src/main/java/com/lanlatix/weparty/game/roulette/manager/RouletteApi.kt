/*
 * Declares the suspend operations for the room roulette game: a visibility check, placing a bet,
 * and two queries returning state and info wrapped in Result2. Implementations also act as
 * registries for RouletteNotifyListener push callbacks.
 */
package com.lanlatix.weparty.game.roulette.manager

import app.common.base.Result2
import app.game.model.RouletteGameInfo
import app.game.model.RoulettePlayerInfo
import app.network.model.SocketResponse
import app.roulette.notify.RouletteNotifyListener
import com.lanlatix.frame.frame.FrameListenerRegistry

/**
 * Callers get request results from these methods and register listeners through the inherited
 * FrameListenerRegistry for server notifications.
 */
interface RouletteApi : FrameListenerRegistry<RouletteNotifyListener> {

    /**
     * 是否展示轮盘
     */
    suspend fun isShowRoulette(roomId: Long): Boolean

    /**
     * 投注
     */
    suspend fun placeRouletteBet(betAmount: Int, roomId: Long): Result2<SocketResponse<Any>>

    /**
     * 查询轮盘状态
     */
    suspend fun queryRouletteState(roomId: Long): Result2<SocketResponse<RoulettePlayerInfo>>

    /**
     * 查询轮盘信息
     */
    suspend fun requestRouletteInfo(roomId: Long): Result2<SocketResponse<RouletteGameInfo>>
}
