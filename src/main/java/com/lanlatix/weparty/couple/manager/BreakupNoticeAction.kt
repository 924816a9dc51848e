/*
 * When invoked, runs the manager's onReadReleaseNotifyClick in a coroutine launched on the manager
 * as its scope.
 */
package com.lanlatix.weparty.couple.manager

import kotlinx.coroutines.launch

internal class BreakupNoticeAction(private val manager: CoupleManager): () -> Unit {
    override fun invoke() {
        manager.launch { manager.onReadReleaseNotifyClick() }
    }
}
