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
    val giftLiveData: DefaultGatedLiveData<*>
    val giftPageLiveData: DefaultGatedLiveData<*>
    val balanceLiveData: DefaultGatedLiveData<*>
    val sendStatusLiveData: DefaultGatedLiveData<*>
    val recentLiveData: DefaultGatedLiveData<*>
    val lifecycleSource: s5Ss5S5Ss_2<*>
    val userLiveData: DefaultGatedLiveData<*>
    val friendLiveData: DefaultGatedLiveData<*>
    val fansLiveData: DefaultGatedLiveData<*>
    val pageType: GiftPageType
    /**
     * The gift may be null; the result carries the same arguments back.
     */
    fun sendGift(uids: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int)
    /**
     * Takes a mutable java.util.HashSet, unlike the read-only Set in sendGift.
     */
    fun updateUids(uids: HashSet<Long>)
    val sendResultLiveData: DefaultGatedLiveData<*>
    val errorLiveData: DefaultGatedLiveData<*>
    val giftCountLiveData: DefaultGatedLiveData<*>
}
