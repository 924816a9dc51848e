/*
 * Dismisses the manager's match-order float view when it shows the given order, then clears the
 * manager's reference.
 */
package com.lanlatix.weparty.call.match.manager

import app.call.match.MatchOrderInfo
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy

internal class RemoveMatchOrderViewTask(
    private val manager: CallMatchManager,
    private val matchOrderInfo: MatchOrderInfo
) : Runnable {
    override fun run() {
        val floatView = manager.floatView ?: return
        // Matching on order id means a removal for an older order leaves a newer order's view
        // showing.
        if (floatView.callMatchOrderFloatData.orderInfo.orderId == matchOrderInfo.orderId) {
            FloatViewManager.dismissFloatView(WindowManagerProxy.getModeWindowManager(), floatView)
            manager.floatView = null
        }
    }
}
