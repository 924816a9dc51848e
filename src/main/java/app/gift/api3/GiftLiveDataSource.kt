/*
 * Interface exposing gift-related LiveData: three shared streams for config, wallet notices and
 * uid-flag pairs, and methods returning single-event results for a sender/target pair or one gift
 * id.
 */
package app.gift.api3

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import game.GuardSuccessNotify
import game.OpenBoxData

interface GiftLiveDataSource {
    val configLive: LiveData<out BrileLioData?>
    val walletLive: DefaultGatedLiveData<GuardSuccessNotify>
    val userInfoLive: DefaultGatedLiveData<Pair<Long, Boolean>>
    /**
     * Each call returns a SingleEventLiveData wrapping a Result2, so success or failure arrives as
     * one event.
     */
    fun getGiftPairLive(senderUid: Long, targetUid: Long): SingleEventLiveData<Result2<SocketResponse<Any>>>
    fun getGiftLive(giftId: Long): SingleEventLiveData<Result2<SocketResponse<OpenBoxData>>>
    fun refreshData()
}
