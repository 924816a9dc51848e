package com.lanlatix.frame.effect.view.helper

import com.google.common.util.concurrent.AbstractIdleService
import com.google.common.util.concurrent.Platform

/**
 * Kind 0 expects a TCAnimViewHelper target; any other kind expects an idle service delegate.
 */
internal class PlayEndOrStartRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
                    0 -> {
                        val helper = target as TCAnimViewHelper
                        // The view is stopped before listeners hear of the end.
                        helper.getView()?.stopPlay(true)
                        helper.innerListener?.onPlayEnd()
                    }
                    else -> {
                        // Start-up task of an idle service
                        val helper = target as AbstractIdleService.DelegateService
                        try {
                            helper.`this$0`.startUp()
                            helper.notifyStarted()
                        } catch (throwable: Throwable) {
                            // Restores the thread's interrupt flag when the failure was an
                            // interruption, then reports the failure instead of rethrowing.
                            Platform.restoreInterruptIfIsInterruptedException(throwable)
                            helper.notifyFailed(throwable)
                        }
                    }
                }
    }
}
