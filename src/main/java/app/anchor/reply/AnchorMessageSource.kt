package app.anchor.reply

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.message.model2.AnchorMessage
import app.message.model2.HighPotentialConversionRewardNotify
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode

/** 数据源：消息列表 + 回复 + 消息结果 */
interface AnchorMessageSource {
    /** 主播消息 */
    fun getMessageLiveData(): DefaultGatedLiveData<HighPotentialConversionRewardNotify>
    /** 主播消息结果 */
    fun getResultLiveData(): MutableLiveData<AnchorMessage>
    /** 发送回复 */
    fun sendReply(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): SingleEventLiveData<Result2<Any>>

    /** 清空消息队列 */
    fun clearMessages()
}
