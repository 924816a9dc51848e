/*
 * Undoes NotifySubscribeTask: for kind 0 it removes a Sendable callback from the service's
 * notifyCallbacks list for its tag. Any other kind does nothing, and an empty tag is only logged.
 */
package com.lanlatix.frame.network

import applog.AppLog as LogManager
import applog.ConsoleLogger

class NotifyUnsubscribeTask(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = owner as Sendable<Any>
                val service = payload as NetworkService
                val tag = callback.tag
                if (tag.isEmpty()) {
                    (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                        .e("tag_socket_notify", "unSubscribeNotify, notify uri is empty", null)
                } else {
                    // A tag with no list does nothing here, and an emptied list stays in the map.
                    service.notifyCallbacks[tag]?.remove(callback)
                }
            }
        }
    }
}
