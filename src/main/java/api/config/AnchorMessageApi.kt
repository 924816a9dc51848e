/*
 * Declares suspend POST endpoints that fetch the anchor message list and send a reply. Each call
 * returns a Result2 wrapping a SocketResponse, and the reply's payload is typed as Any.
 */
package api.config

import app.common.base.Result2
import app.message.model2.AnchorMessage
import app.message.model2.ReplyAnchorMessageReq
import app.network.model.SocketResponse
import http.PostRequest
import http.RequestBody

interface AnchorMessageApi {
    /**
     * 主播消息列表
     */
    @PostRequest("config/getAnchorMessage")
    suspend fun getAnchorMessage(): Result2<SocketResponse<List<AnchorMessage>>>

    /**
     * 回复主播消息
     */
    @PostRequest("config/replyAnchorMessage")
    suspend fun replyAnchorMessage(@RequestBody request: ReplyAnchorMessageReq): Result2<SocketResponse<Any>>
}
