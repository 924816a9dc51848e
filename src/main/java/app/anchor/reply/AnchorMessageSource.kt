package app.anchor.reply

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode

/** 数据源：消息列表 + 回复 + 消息结果 */
interface AnchorMessageSource {
    /** 主播消息 */
    val messageLiveData: com.lanlatix.frame.mvvm.livedata.GatedLiveData<List<AnchorMessageUiMsg>>
    /** 主播消息结果 */
    val resultLiveData: androidx.lifecycle.s5Ss5S5Ss_2<AnchorMessageResultInfo>
    /** 发送回复 */
    fun sendReply(messageId: Long, category: Int, msgCode: AnchorMessageReplyCode): SingleEventLiveData<AnchorMessageSendResult>

    /** 清空消息队列 */
    fun clearMessages()
}
