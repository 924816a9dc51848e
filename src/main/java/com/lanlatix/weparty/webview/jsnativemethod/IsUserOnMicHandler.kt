/*
 * Replies to isUserOnMic with whatever RoomModule.isAnyUserInRoom returns for the uid set sent by
 * the caller.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.room.RoomModule

class IsUserOnMicHandler : app.telemetry.ActionHandler<UserOnMicReq, Any> {
    override fun handle(data: UserOnMicReq, callback: app.webview.callback.JsCallback<Any>) {
        callback.onSuccess(RoomModule.isAnyUserInRoom(data.uidSet))
    }

    override fun getMethodName() = "isUserOnMic"

}
