/*
 * Implements the roulette API by sending requests through the SolnoToApi network service and
 * relaying server push messages to registered RouletteNotifyListener instances. On construction it
 * registers six Sendable handlers with the app network service. Each handler's offer decides
 * whether a message is accepted, and send forwards it to listeners through dispatch. The request
 * methods pass their Result2 straight through from the service, except isShowRoulette, which
 * reduces the info result to a boolean. requestRouletteInfo also resolves the app version code
 * once and keeps it in AppVersionHolder.
 */
package com.lanlatix.weparty.game.roulette.manager

import android.content.pm.PackageInfo
import app.channel.ChannelResolver
import app.common.base.Result2
import app.game.model.RouletteBetNotify
import app.game.model.RouletteBetReq
import app.game.model.RouletteGameInfo
import app.game.model.RoulettePlayerInfo
import app.game.model.RouletteRefundNotify
import app.game.model.RouletteWeedOutResultNotify
import app.network.model.SocketResponse
import app.roulette.notify.RouletteNotifyListener
import app.solnoto.api.SolnoToApi
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteResultNotifyType
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule

/**
 * Single lazily created instance, so the push handlers in the init block are registered only when
 * this property is first read.
 */
val rouletteManager: RouletteApi by lazy { RouletteManager() }

class RouletteManager : BaseFrame<RouletteNotifyListener>(), RouletteApi {
    /**
     * Resolved on first request rather than at construction.
     */
    private val rouletteHttpService: SolnoToApi by lazy {
        App.instance.networkService.getService(SolnoToApi::class.java)
    }

    /**
     * Every handler below is keyed by a tag string and a payload type. Its offer filter runs
     * before send, so rejected messages never reach listeners.
     */
    init {
        App.instance.networkService.addListener(object : Sendable<RouletteWinnerResultNotify> {
            override fun getTag(): String = "SUPER_WINNER_RESULT_NOTIFY"

            override fun send(data: RouletteWinnerResultNotify) {
                dispatch { it.onRouletteWinnerResult(data) }
            }

            // Two handlers share this tag. This one accepts only the Win type, and the weed-out
            // handler further down accepts only WeedOut.
            override fun offer(notify: RouletteWinnerResultNotify?): Boolean {
                return notify != null && notify.type == RouletteResultNotifyType.Win.type
            }
        })
        App.instance.networkService.addListener(object : Sendable<RouletteBetNotify> {
            override fun getTag(): String = "SUPER_WINNER_BET_NOTIFY"

            override fun send(data: RouletteBetNotify) {
                dispatch { it.onRouletteBet(data) }
            }

            override fun offer(betNotify: RouletteBetNotify?): Boolean {
                return betNotify != null
            }
        })
        App.instance.networkService.addListener(object : Sendable<RouletteRefundNotify> {
            override fun getTag(): String = "SUPER_WINNER_REFUND_NOTIFY"

            override fun send(data: RouletteRefundNotify) {
                // offer accepts any non-null refund, so the room-owner check happens here instead.
                // A refund for another room is received but not dispatched.
                if (RoomModule.getOwnerId() == data.roomId) {
                    dispatch { it.onRouletteRefund(data) }
                }
            }

            override fun offer(data: RouletteRefundNotify?): Boolean {
                return data != null
            }
        })
        App.instance.networkService.addListener(object : Sendable<RouletteWeedOutResultNotify> {
            // Same tag as the winner handler. The type check in offer keeps each result message
            // going to one callback.
            override fun getTag(): String = "SUPER_WINNER_RESULT_NOTIFY"

            override fun send(data: RouletteWeedOutResultNotify) {
                dispatch { it.onRouletteWeedOutResult(data) }
            }

            override fun offer(weedOut: RouletteWeedOutResultNotify?): Boolean {
                return weedOut != null && weedOut.type == RouletteResultNotifyType.WeedOut.type
            }
        })
        App.instance.networkService.addListener(object : Sendable<RouletteRoomOwnerRebateNotify> {
            override fun getTag(): String = "SUPER_WINNER_ROOM_OWNER_NOTIFY"

            override fun send(data: RouletteRoomOwnerRebateNotify) {
                dispatch { it.onRouletteRoomOwnerRebate(data) }
            }

            override fun offer(notify: RouletteRoomOwnerRebateNotify?): Boolean {
                // Forwards the rebate only when it is addressed to the current user.
                return notify != null && notify.uid == ProfileModule.getSelfUid()
            }
        })
        App.instance.networkService.addListener(object : Sendable<RouletteCancelNotify> {
            override fun getTag(): String = "SUPER_WINNER_CANCEL_NOTIFY"

            override fun send(data: RouletteCancelNotify) {
                dispatch { it.onRouletteCancel(data) }
            }

            override fun offer(notify: RouletteCancelNotify?): Boolean {
                // Accepts a cancel only when its roomId matches the current room owner id.
                return notify?.roomId == RoomModule.getOwnerId()
            }

        })
    }

    /**
     * A failed request, a null data payload or a null isShow all produce false, so callers treat
     * any error as hidden.
     */
    override suspend fun isShowRoulette(roomId: Long): Boolean {
        return when (val result = rouletteManager.requestRouletteInfo(roomId)) {
            is Result2.Success -> {
                val gameInfo: RouletteGameInfo? = result.data.data
                gameInfo?.isShow ?: false
            }
            is Result2.Failed -> {
                false
            }
        }
    }

    override suspend fun placeRouletteBet(
        betAmount: Int,
        roomId: Long
    ): Result2<SocketResponse<Any>> {
        // Bundles the amount and room into one request object.
        return rouletteHttpService.placeBet(RouletteBetReq(betAmount, roomId))
    }

    override suspend fun queryRouletteState(roomId: Long): Result2<SocketResponse<RoulettePlayerInfo>> {
        return rouletteHttpService.getLotteryResult(roomId)
    }

    override suspend fun requestRouletteInfo(roomId: Long): Result2<SocketResponse<RouletteGameInfo>> {
        // Cache the app version code on first use
        if (AppVersionHolder.versionCode == 0) {
            // A failed lookup leaves the cached value at 0, so the lookup is tried again on the
            // next call.
            try {
                val packageManager = AppManager.getAppContext().packageManager
                val packageInfo: PackageInfo? = packageManager?.getPackageInfo(AppManager.getAppContext().packageName, 0)
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }
        // The version code and the resolved channel are sent with every info request, together
        // with the room id.
        return rouletteHttpService.getSolnoToInfo(roomId, AppVersionHolder.versionCode, ChannelResolver.resolveChannel())
    }
}
