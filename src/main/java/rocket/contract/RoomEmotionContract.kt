package rocket.contract

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene

/**
 * Contract for room emotion UI state; loading, emotion list, scene and send result are exposed
 * only as gated live data for observers.
 */
interface RoomEmotionContract {
    fun isEnabled(): Boolean

    fun observeLoading(): DefaultGatedLiveData<*>
    fun observeEmotions(): DefaultGatedLiveData<*>
    fun observeScene(): DefaultGatedLiveData<*>
    fun observeSendResult(): DefaultGatedLiveData<*>

    fun setLoading(loading: Boolean)
    fun updateCounts(priceCount: Int, userCount: Int)

    fun purchaseList(): s5Ss5S5Ss_2<*>
    fun sendEmotion(emotion: EmotionInfo, scene: SendEmotionScene)

    /**
     * Each call returns a single-event live data, so one emitted value is delivered once rather
     * than replayed to new observers.
     */
    fun emotionEvent(emotion: EmotionInfo, price: Int): SingleEventLiveData<*>
    fun itemEvent(count: Int): SingleEventLiveData<*>
    fun countEvent(price: Int, userCount: Int, totalCount: Int): SingleEventLiveData<*>
    fun toastEvent(message: String): SingleEventLiveData<*>
}
