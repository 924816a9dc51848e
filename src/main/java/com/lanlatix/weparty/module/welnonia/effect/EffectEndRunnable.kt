/*
 * Finishes a car effect by hiding the customized user view, then calling onComplete on the item's
 * extra info and the next listener, skipping nulls.
 */
package com.lanlatix.weparty.module.welnonia.effect

import app.welnonia.car.CarEffectItem
import app.callback2.PlayerListener
import app.ui.visibility.ViewVisibilityUtils

class EffectEndRunnable(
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
