/*
 * Clears CallMatchManager.floatView when invoked as a no-argument callback, logging the call.
 */
package com.lanlatix.weparty.call.match.manager

import applog.Logger

internal class FloatViewSelfRemovedCallback(
    private val manager: CallMatchManager
) : () -> Unit {
    override fun invoke() {
        Logger.d("tag_call_match", "onSelfRemovedCallback")
        manager.floatView = null
    }
}
