/*
 * Exposes roulette game state to the UI: it loads game info on demand, places bets and relays
 * server notifications pushed by rouletteManager. Loading game info is a two-step request. When a
 * game is in progress, the current weed-out state is fetched as well, and the remaining time is
 * reduced by how long that second call took. Request results go either into a fresh
 * SingleEventLiveData per call or into the shared gameInfo. Each listener callback writes its
 * notify into one MutableLiveData, and four interface properties return those same instances. The
 * listener registration made at construction is removed in onCleared.
 */
package com.lanlatix.weparty.game.roulette.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.weparty.game.roulette.manager.rouletteManager
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import gameapi.IRouletteViewModel
import kotlin.math.round
import kotlinx.coroutines.launch
import app.roulette.notify.RouletteNotifyListener
import app.game.model.GameErrorMapper
import app.game.model.RouletteBetNotify
import app.game.model.RouletteGameInfo
import app.game.model.RoulettePlayerInfo
import app.game.model.RouletteRefundNotify
import app.game.model.RouletteWeedOutResultNotify
import app.common.base.Result2

class RouletteViewModel : BaseViewModel(), IRouletteViewModel, RouletteNotifyListener {

    /**
     * 游戏信息
     */
    val gameInfo = MutableLiveData<Result2<RouletteGameInfo>>()

    /**
     * Holds the latest bet notify; roomLiveData returns this same instance, so observers of either
     * see the same values.
     */
    val startNotify = MutableLiveData<RouletteBetNotify>()

    val winnerNotify = MutableLiveData<RouletteWinnerResultNotify>()

    /**
     * Holds the latest refund notify; giftLiveData returns this same instance.
     */
    val roundNotify = MutableLiveData<RouletteRefundNotify>()

    val stateNotify = MutableLiveData<RouletteWeedOutResultNotify>()

    val cancelNotify = MutableLiveData<RouletteCancelNotify>()

    /**
     * Holds the latest room-owner rebate notify; membersLiveData returns this same instance, just
     * as topMembersLiveData returns winnerNotify.
     */
    val rebateNotify = MutableLiveData<RouletteRoomOwnerRebateNotify>()

    /**
     * Registration lasts until onCleared removes this listener, so the callbacks below can write
     * to the LiveData fields for the whole ViewModel lifetime.
     */
    init {
        rouletteManager.addListener(this)
    }

    override val roomLiveData: MutableLiveData<RouletteBetNotify>
        get() = startNotify

    override val giftLiveData: MutableLiveData<RouletteRefundNotify>
        get() = roundNotify

    override val membersLiveData: MutableLiveData<RouletteRoomOwnerRebateNotify>
        get() = rebateNotify

    override val topMembersLiveData: MutableLiveData<RouletteWinnerResultNotify>
        get() = winnerNotify

    /**
     * Each call creates and returns its own SingleEventLiveData, which receives exactly one
     * result. Null data gives NetworkResultNullError, a finished game is returned as received, and
     * a running game is enriched with the weed-out state first.
     */
    override fun getRouletteGameInfo(roomId: Long): SingleEventLiveData<Result2<RouletteGameInfo>> {
        val liveData = SingleEventLiveData<Result2<RouletteGameInfo>>()
        viewModelScope.launch {
            val rouletteGameInfo = rouletteManager.requestRouletteInfo(roomId)
            when (rouletteGameInfo) {
                is Result2.Success -> {
                    val responseDetailInfo = rouletteGameInfo.data.data
                    if (responseDetailInfo == null) {
                        liveData.bindLiveValue(
                            this@RouletteViewModel,
                            Result2.Failed(NetworkResultNullError())
                        )
                        return@launch
                    }
                    if (!responseDetailInfo.inProgress) {
                        liveData.bindLiveValue(
                            this@RouletteViewModel,
                            Result2.Success(responseDetailInfo)
                        )
                        return@launch
                    }
                    // Only the duration of the state query is measured, not the first info
                    // request.
                    val startTime = SystemClock.elapsedRealtime()
                    val result = rouletteManager.queryRouletteState(roomId)
                    val endTime = SystemClock.elapsedRealtime()
                    // If the state query fails, the game info is still reported as a success, with
                    // curWeedOutPlayer and leftTime left as the server sent them.
                    if (result is Result2.Success) {
                        val deviation = endTime - startTime
                        responseDetailInfo.curWeedOutPlayer = result.data.data
                        //扣除请求耗时
                        val leftTime = responseDetailInfo.leftTime - round(deviation / 1000.0).toInt()
                        responseDetailInfo.leftTime = if (leftTime < 0) 0 else leftTime
                    }
                    liveData.bindLiveValue(
                        this@RouletteViewModel,
                        Result2.Success(responseDetailInfo)
                    )
                }

                is Result2.Failed -> {
                    liveData.bindLiveValue(
                        this@RouletteViewModel,
                        Result2.Failed(GameErrorMapper.mapRouletteError(rouletteGameInfo.error))
                    )
                }
            }
        }
        return liveData
    }

    //主动拉取游戏信息
    fun fetchRouletteGameInfo(roomId: Long) {
        viewModelScope.launch {
            val rouletteGameInfo = rouletteManager.requestRouletteInfo(roomId)
            when (rouletteGameInfo) {
                is Result2.Success -> {
                    val responseDetailInfo = rouletteGameInfo.data.data
                    if (responseDetailInfo == null) {
                        gameInfo.setLiveValue(
                            Result2.Failed(NetworkResultNullError()),
                            true
                        )
                        return@launch
                    }
                    if (!responseDetailInfo.inProgress) {
                        gameInfo.setLiveValue(Result2.Success(responseDetailInfo), true)
                        return@launch
                    }
                    val startTime = SystemClock.elapsedRealtime()
                    val result = rouletteManager.queryRouletteState(roomId)
                    val endTime = SystemClock.elapsedRealtime()
                    if (result is Result2.Success) {
                        val deviation = endTime - startTime
                        responseDetailInfo.curWeedOutPlayer = result.data.data
                        //扣除请求耗时
                        val leftTime = responseDetailInfo.leftTime - round(deviation / 1000.0).toInt()
                        responseDetailInfo.leftTime = if (leftTime < 0) 0 else leftTime
                    }
                    gameInfo.setLiveValue(Result2.Success(responseDetailInfo), true)
                }

                is Result2.Failed -> {
                    gameInfo.setLiveValue(
                        Result2.Failed(GameErrorMapper.mapRouletteError(rouletteGameInfo.error)),
                        true
                    )
                }
            }
        }
    }


    //下注
    fun betting(betAmount: Int, roomId: Long): SingleEventLiveData<Result2<Boolean>> {
        val liveData = SingleEventLiveData<Result2<Boolean>>()
        //金币不足判断
        if (WalletModule.getBalance(Currency.Coin) < betAmount) {
            liveData.setLiveValue(Result2.Failed(CurrencyNotSufficientError()), true)
            return liveData
        }
        viewModelScope.launch {
            val result = rouletteManager.placeRouletteBet(betAmount, roomId)
            when (result) {
                is Result2.Success -> {
                    liveData.bindLiveValue(this@RouletteViewModel, Result2.Success(true))
                }

                is Result2.Failed -> {
                    liveData.bindLiveValue(
                        this@RouletteViewModel,
                        Result2.Failed(GameErrorMapper.mapRouletteError(result.error))
                    )
                }
            }
        }
        return liveData
    }

    //获取上一局淘汰的结果
    private fun getRouletteRoundResult(
        roomId: Long,
        liveData: SingleEventLiveData<Result2<RoulettePlayerInfo>>
    ) {
        viewModelScope.launch {
            val result = rouletteManager.queryRouletteState(roomId)
            when (result) {
                is Result2.Success -> {
                    liveData.bindLiveValue(
                        this@RouletteViewModel,
                        Result2.Success(result.data.data!!)
                    )
                }

                is Result2.Failed -> {
                    liveData.bindLiveValue(
                        this@RouletteViewModel,
                        Result2.Failed(GameErrorMapper.mapRouletteError(result.error))
                    )
                }
            }
        }
    }

    /**
     * The notify callbacks below all pass false to setLiveValue, whereas the request paths above
     * pass true.
     */
    override fun onRouletteBet(notify: RouletteBetNotify) {
        startNotify.setLiveValue(notify, false)
    }

    override fun onRouletteRefund(notify: RouletteRefundNotify) {
        roundNotify.setLiveValue(notify, false)
    }

    override fun onRouletteCancel(notify: RouletteCancelNotify) {
        cancelNotify.setLiveValue(notify, false)
    }

    /**
     * Weed-out results are only stored in stateNotify, and cancellations only in cancelNotify.
     * Neither is exposed through an interface property.
     */
    override fun onRouletteWeedOutResult(notify: RouletteWeedOutResultNotify) {
        stateNotify.setLiveValue(notify, false)
    }

    override fun onRouletteWinnerResult(notify: RouletteWinnerResultNotify) {
        winnerNotify.setLiveValue(notify, false)
    }

    override fun onRouletteRoomOwnerRebate(notify: RouletteRoomOwnerRebateNotify) {
        rebateNotify.setLiveValue(notify, false)
    }

    /**
     * Unregistering here pairs with the addListener call in init, so rouletteManager stops
     * delivering notifies to this ViewModel once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        rouletteManager.removeListener(this)
    }
}
