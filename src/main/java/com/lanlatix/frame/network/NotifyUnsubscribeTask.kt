package com.lanlatix.frame.network

import android.os.Bundle
import com.facebook.login.Ss5ssSS_2
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.SssSSSS5_2
import com.google.firebase.inject.Provider
import fensatix.FensaTix
import logconfig.LogManager
import logimpl.ConsoleLogger

/**
 * Runnable whose kind selects the work: 0 removes a notify callback, 1 logs a login heartbeat,
 * anything else runs the component runtime call.
 */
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
                    (if (LogManager.logDelegate != null) ConsoleLogger() else LogManager.defaultLogger)
                        .e("tag_socket_notify", "unSubscribeNotify, notify uri is empty", null)
                } else {
                    // Removing from a tag with no list is a no-op; an emptied list stays in the
                    // map.
                    service.notifyCallbacks[tag]?.remove(callback)
                }
            }

            1 -> {
                val logger = owner as Ss5ssSS_2
                val bundle = payload as Bundle
                // Skipped entirely while the class is shielded; any throwable is reported rather
                // than propagated.
                if (!FensaTix.isShielded(Ss5ssSS_2::class.java)) {
                    try {
                        logger.S5sSss5Ss5.sss55SSsS5(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        FensaTix.reportCrash(Ss5ssSS_2::class.java, e)
                    }
                }
            }

            else -> ComponentRuntime.SSSsS(owner as SssSSSS5_2, payload as Provider<*>)
        }
    }
}
