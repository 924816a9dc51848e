/*
 * Shows a match-order float view. It reuses the manager's existing view by swapping in the new
 * order data, or builds one from the factory and adds it to the window manager.
 */
package com.lanlatix.weparty.call.match.manager

import app.call.match.MatchOrderInfo
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatData
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView

internal class AddMatchOrderFloatViewTask(
    private val manager: CallMatchManager,
    private val matchOrderInfo: MatchOrderInfo,
    private val userType: Int
) : Runnable {
    override fun run() {
        val floatViewTemp = manager.floatView
        // Reusing the view keeps at most one match-order float view held by the manager.
        if (floatViewTemp != null) {
            floatViewTemp.baseFloatData = CallMatchOrderFloatData(matchOrderInfo, userType)
            floatViewTemp.showUserInfo(matchOrderInfo.launcherUid)
        } else {
            // If the factory returns another view type, the safe cast yields null, so nothing is
            // stored or added.
            manager.floatView = (manager.floatViewFactory.value.createFloatView(CallMatchOrderFloatData(matchOrderInfo, userType)) as? CallMatchOrderFloatView)?.apply {
                // Clears the manager's reference when the view removes itself, so the next task
                // builds a fresh one.
                onSelfRemovedCallback = { manager.floatView = null }
            }
            manager.floatView?.let {
                WindowManagerProxy.getModeWindowManager().addView(it)
            }
        }
    }
}
