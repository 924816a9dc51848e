package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.room.RoomModule

class IsUserOnMicHandler : JsNativeMethod.JsNativeMethodHandler<UserOnMicReq, Any> {
    override fun handle(data: UserOnMicReq, callback: JsBridgeCallbacks.JsResponder<Any>) {
        // Replies with whatever isAnyUserInRoom returns for the given uid set, passed to the page
        // as the success value.
        callback.onSuccess(RoomModule.isAnyUserInRoom(data.uid_set))
    }

    override fun getMethodName() = "isUserOnMic"

}
