/*
 * Sends a pin or unpin request for one session, and on success updates pinSessionIds, shows a
 * toast and republishes the session list. On failure it shows the error message. Either way it
 * returns the request result.
 */
package com.lanlatix.weparty.message.manager

import resource.ResourceUtils
import app.common.base.Result2
import app.im.session.PinSessionReq
import app.im.session.SessionListItemData
import app.network.model.SocketResponse
import toast.ToastUtils
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.message.R

/**
 * 更改置顶会话状态, 并返回请求结果.
 */
internal suspend fun MessageManager.changePinSessionResult(sessionInfo: SessionListItemData): Result2<SocketResponse<Any>> {
    // A session missing from sessionMap fails with CommonDataNullError before any request is sent.
    sessionMap[sessionInfo.sessionId] ?: return Result2.Failed(CommonDataNullError())
    val req = PinSessionReq(sessionInfo.sessionId)
    // hasDraft picks the direction: false sends pinSession, true sends unpinSession.
    val result = if (!sessionInfo.hasDraft) { // 置顶逻辑
        remoteService.pinSession(req)
    } else { // 取消置顶逻辑
        remoteService.unpinSession(req)
    }
    when (result) {
        is Result2.Success -> {
            // Uses the same hasDraft flag as the request, so the local set matches what the server
            // applied.
            if (sessionInfo.hasDraft) {
                pinSessionIds.remove(sessionInfo.sessionId)
                ToastUtils.showShort(ResourceUtils.getString(R.string.message_unpin_success))
            } else {
                pinSessionIds.add(sessionInfo.sessionId)
                ToastUtils.showShort(ResourceUtils.getString(R.string.message_pin_success))
            }
            notifySessionListChanged(copySessionList())
        }

        is Result2.Failed -> ToastUtils.showShort(result.error.msg)
    }
    return result
}
