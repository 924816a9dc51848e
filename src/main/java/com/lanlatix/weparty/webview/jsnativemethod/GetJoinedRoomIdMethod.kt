/*
 * Answers the bridge call "getJoinedRoomId" with the room id held by RoomModule, wrapped in
 * GetJoinedRoomIdRes.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.weparty.module.room.RoomModule

class GetJoinedRoomIdMethod : ActionHandler<Any, GetJoinedRoomIdRes> {
    override fun getMethodName(): String {
        return "getJoinedRoomId"
    }

    override fun handle(data: Any, callback: JsCallback<GetJoinedRoomIdRes>) {
        val ownerId = RoomModule.getRoomId()
        // A null room id is sent as 0L, so this call always succeeds.
        callback.onSuccess(GetJoinedRoomIdRes(ownerId?:0L))
    }
}
