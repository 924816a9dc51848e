/*
 * Wraps one SVIP notify payload as a function object; when invoked with a topic, it calls send
 * only if offer first returns true.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.network.Sendable
import room.notify.SvipNotifyPayload

internal class RoomNotifyCallback(
    private val notify: SvipNotifyPayload,
) : (Sendable<Any>) -> Unit {
    override fun invoke(sendTopic: Sendable<Any>) {
        if (sendTopic.offer(notify)) {
            sendTopic.send(notify)
        }
    }
}
