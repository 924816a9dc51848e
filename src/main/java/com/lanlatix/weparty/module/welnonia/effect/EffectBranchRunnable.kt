/*
 * Runs one of two actions chosen by the int branch, with every input held as Any? and cast at run
 * time. Branch 0 ends a car effect, and every other branch forwards to AFi1cSDK.sss55SSsS5.
 */
package com.lanlatix.weparty.module.welnonia.effect

import app.welnonia.car.CarEffectItem
import app.callback2.PlayerListener
import app.ui.visibility.ViewVisibilityUtils
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK

class EffectBranchRunnable(
    @JvmField val target: Any?,
    @JvmField val branch: Int,
    @JvmField val data: Any?,
    @JvmField val callback: Any?
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> {
                // These casts throw ClassCastException if the arguments don't fit branch 0.
                val view = target as CarEffectView
                ViewVisibilityUtils.hide(view.carCustomizedUserView)
                val effectData = data as CarEffectItem
                // A null extraInfo or callback is skipped, so completion still reaches the other.
                effectData.extraInfo?.onComplete()
                val nextListener = callback as PlayerListener?
                nextListener?.onComplete()
            }
            else -> {
                val listener = data as AFi1lSDK?
                val loopKey = callback as Runnable?
                AFi1cSDK.sss55SSsS5(target as AFi1cSDK?, listener, loopKey)
            }
        }
    }
}
