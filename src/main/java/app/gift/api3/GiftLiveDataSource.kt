package app.gift.api3

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

/**
 * Exposes gift config, wallet and user info streams to other modules; refreshData asks every
 * source to reload.
 */
interface GiftLiveDataSource {
    val configLive: LiveData<out Any?>
    val walletLive: DefaultGatedLiveData<out Any?>
    val userInfoLive: DefaultGatedLiveData<out Any?>
    fun getGiftPairLive(senderUid: Long, targetUid: Long): SingleEventLiveData<out Any?>
    fun getGiftLive(giftId: Long): SingleEventLiveData<out Any?>
    fun refreshData()
}
