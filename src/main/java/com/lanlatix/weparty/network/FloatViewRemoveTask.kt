package com.lanlatix.weparty.network

import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.google.android.material.search.S555S5s5SS_2
import com.google.android.material.search.s5Ss5S5Ss_2

/**
 * The kind value picks the action; kind 0 expects a NetworkManager target.
 */
class FloatViewRemoveTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as NetworkManager
                val floatView = manager.floatView
                // Clearing floatView to null lets NetworkFloatTask create a fresh one later.
                if (floatView != null) {
                    FloatViewManager.dismissFloatView(
                        WindowManagerProxy.modeWindowManager,
                        manager.floatView!!
                    )
                    manager.floatView = null
                }
            }
            else -> (target as S555S5s5SS_2).SSSsS(true).run {
                addListener(s5Ss5S5Ss_2(target))
                start()
            }
        }
    }
}
