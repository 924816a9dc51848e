package app.gift.model

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import java.util.HashSet

/**
 * Each LiveData field exposes one stream of gift panel state.
 */
interface GiftViewModel2 {
    val sendGiftNotifyLiveData: DefaultGatedLiveData<*>
    val sendBackpackItemNotifyLiveData: DefaultGatedLiveData<*>
    val selectedUidList: DefaultGatedLiveData<*>
    val freeGiftUpdateLiveData: DefaultGatedLiveData<*>
    val walletRefreshLiveData: DefaultGatedLiveData<*>
    val customGiftConfigLiveData: s5Ss5S5Ss_2<*>
    val newUserGiftLiveData: DefaultGatedLiveData<*>
    val giftCountLiveData: DefaultGatedLiveData<*>
    val newerSendFirstGiftLiveData: DefaultGatedLiveData<*>
    val currentPageType: GiftPageType
    /**
     * The gift may be null; the result carries the same arguments back.
     */
    fun sendGift(uids: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int)
    /**
     * Takes a mutable java.util.HashSet, unlike the read-only Set in sendGift.
     */
    fun updateUids(uids: HashSet<Long>)
    /**
     * Asks the server for the custom-gift config; the answer arrives on customGiftConfigLiveData.
     */
    fun requestCustomGiftConfig()
    val selectedGiftLiveData: DefaultGatedLiveData<*>
    val luckyGiftResult: DefaultGatedLiveData<*>
    val sendResultLiveData: DefaultGatedLiveData<*>
}
