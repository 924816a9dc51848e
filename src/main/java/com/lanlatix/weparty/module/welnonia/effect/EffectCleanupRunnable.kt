/*
 * When run, ends a car effect: it hides the customized user view, then completes the item's extra
 * info and the optional next listener.
 */
package com.lanlatix.weparty.module.welnonia.effect

import app.welnonia.car.CarEffectItem
import app.callback2.PlayerListener
import app.ui.visibility.ViewVisibilityUtils

class EffectCleanupRunnable(
    @JvmField val view: CarEffectView,
    @JvmField val effectData: CarEffectItem,
    @JvmField val nextListener: PlayerListener?
) : Runnable {
    override fun run() {
        ViewVisibilityUtils.hide(view.carCustomizedUserView)
        effectData.extraInfo?.onComplete()
        nextListener?.onComplete()
    }
}
