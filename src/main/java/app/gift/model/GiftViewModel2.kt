/*
 * Declares the contract for a gift panel's view model. Callers issue commands through sendGift,
 * updateUids and requestCustomGiftConfig, and observe gated LiveData streams for notifications,
 * selection, wallet refresh, counts and lucky-draw results. Several streams use a star projection,
 * so observers must cast the values they receive. SendGiftResult, the type of sendResultLiveData,
 * holds the same uid set, gift, count and scene that sendGift takes, along with a result.
 */
package app.gift.model

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import java.util.HashSet

interface GiftViewModel2 {
    val sendGiftNotifyLiveData: DefaultGatedLiveData<SendGiftNotify>
    val sendBackpackItemNotifyLiveData: DefaultGatedLiveData<SendBackpackItemNotify>
    val selectedUidList: DefaultGatedLiveData<*>
    val freeGiftUpdateLiveData: DefaultGatedLiveData<GiftInfo>
    val walletRefreshLiveData: DefaultGatedLiveData<*>
    val customGiftConfigLiveData: MutableLiveData<*>
    val newUserGiftLiveData: DefaultGatedLiveData<NewUserGiftNotify>
    val giftCountLiveData: DefaultGatedLiveData<*>
    val newerSendFirstGiftLiveData: DefaultGatedLiveData<NewerSendFirstGiftNotify>
    /**
     * This is a plain value rather than a stream, so it is read when needed and cannot be
     * observed.
     */
    val currentPageType: GiftPageType
    fun sendGift(uids: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int)
    fun updateUids(uids: HashSet<Long>)
    /**
     * Asks the server for the custom-gift config; the answer arrives on customGiftConfigLiveData.
     */
    fun requestCustomGiftConfig()
    val selectedGiftLiveData: DefaultGatedLiveData<*>
    val luckyGiftResult: DefaultGatedLiveData<LuckyGiftLotteryNotify>
    val sendResultLiveData: DefaultGatedLiveData<SendGiftResult>
}
