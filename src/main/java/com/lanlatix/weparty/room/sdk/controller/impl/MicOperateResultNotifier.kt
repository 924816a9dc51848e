/*
 * Reports the outcome of a mic-seat operation to listeners, holding the operation, seat index,
 * user id and the socket call's Result2 until invoked.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import room.notify.MicSeatOpResult

internal class MicOperateResultNotifier(
    private val operate: MicOperate,
    private val index: MicIndex,
    private val uid: Long,
    private val result: Result2<SocketResponse<Any>>
) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        // Built anew for each listener from the same four values, then delivered through
        // onMicEventChanged.
        val opResult = MicSeatOpResult(operate, index, uid, result)
        it.onMicEventChanged(opResult)
    }
}
