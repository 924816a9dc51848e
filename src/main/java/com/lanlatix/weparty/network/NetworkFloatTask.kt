/*
 * Runnable whose action is chosen by kind. Kind 0 shows a network-disconnect float view for a
 * NetworkManager target, and any other kind polls a DeviceAuthDialog target. It pairs with
 * FloatViewRemoveTask, which dismisses the view added here and resets the field.
 */
package com.lanlatix.weparty.network

import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import network.tips.NetworkDisconnectTip
import com.facebook.login.DeviceAuthDialog

class NetworkFloatTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as NetworkManager
                val floatView = manager.floatView
                // This null check stops repeated runs from adding a second view while one is
                // already shown.
                if (floatView == null) {
                    val floatViewFactory = manager.floatViewFactory.value
                    manager.floatView = floatViewFactory.createFloatView(NetworkDisconnectTip())
                    manager.floatView?.setOnClickListener(FloatViewClickListener(manager))
                    // The field is read again because the created view may be null, and only a
                    // non-null view is added to the window.
                    if (manager.floatView != null) {
                        WindowManagerProxy.modeWindowManager.addView(manager.floatView!!)
                    }
                }
            }
            else -> {
                (target as DeviceAuthDialog).poll()
            }
        }
    }
}
