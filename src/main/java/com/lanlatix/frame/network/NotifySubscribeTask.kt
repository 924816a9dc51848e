/*
 * Runs a subscription job: for kind 0 it adds a Sendable callback to the NetworkService's
 * notifyCallbacks map under the callback's tag, and creates that tag's SynchronizedList on first
 * use. Any other kind just runs task as a Runnable. An empty tag is logged as an error and nothing
 * is registered.
 */
package com.lanlatix.frame.network

import com.lanlatix.frame.data.collections.SynchronizedList
import applog.AppLog as LogManager
import applog.ConsoleLogger

class NotifySubscribeTask(val kind: Int, val owner: Any, val task: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // For kind 0, owner must be a Sendable and task a NetworkService; otherwise these
                // unchecked casts throw ClassCastException.
                val callback = owner as Sendable<Any>
                val service = task as NetworkService
                val tag = callback.tag
                if (tag.isEmpty()) {
                    (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                        .e("tag_socket_notify", "subscribeNotify, notify uri is empty", null)
                } else {
                    var result = service.notifyCallbacks[tag]
                    if (result == null) {
                        result = SynchronizedList()
                        service.notifyCallbacks[tag] = result
                    }
                    result.add(callback)
                }
            }
            else -> (task as Runnable).run()
        }
    }
}
