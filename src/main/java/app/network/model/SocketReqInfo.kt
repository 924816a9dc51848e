package app.network.model

import com.lanlatix.frame.network.RequestResultHandler
import com.lanlatix.frame.network.SendTimeoutTask

/**
 * socket请求以及回调封装类
 * @param callback 回调
 * @param seqId uri序列号
 * @param uri socket消息uri
 * @param reqTime 请求发送时间
 * @property sendTimeoutTask 发送任务超时信息
 */
data class SocketReqInfo(
    val seqId: Long,
    val uri: String,
    val reqTime: Long,
    val callback: RequestResultHandler,
    var isCoreReq: Boolean = false
) {
    /**
     * Set after construction and may stay null when no timeout is scheduled for the request.
     */
    var sendTimeoutTask: SendTimeoutTask? = null
}
