package app.livedata2

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData

/**
 * 礼物记录 LiveData
 */
interface GiftRecordLiveData {

    /**
     * 正常的礼物数据
     */
    fun getCalleTec(): DefaultGatedLiveData

    /**
     * 正在发送的礼物数据
     */
    fun getPendingGifts(): DefaultGatedLiveData

    /**
     * 发送失败的礼物
     */
    fun getFailedGifts(): DefaultGatedLiveData

    /**
     * 最近发送的礼物
     */
    fun getRecentGifts(): DefaultGatedLiveData

    /**
     * 礼物数量
     */
    fun getGiftCount(): DefaultGatedLiveData

    /**
     * 空数据状态
     */
    fun getEmptyState(): DefaultGatedLiveData

    /**
     * 加载状态
     */
    fun getLoadState(): MutableLiveData<*>

    /**
     * 获取时间标签
     * @param timeMillis 时间戳
     */
    fun getTimeLabel(timeMillis: Long): SingleEventLiveData<String>
}
