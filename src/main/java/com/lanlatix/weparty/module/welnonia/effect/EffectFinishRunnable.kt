/*
 * Closes a car effect when run: it hides the customized user view and then notifies the item's
 * extra info and the next listener, if present.
 */
package com.lanlatix.weparty.module.welnonia.effect

import app.welnonia.car.CarEffectItem
import app.callback2.PlayerListener
import app.ui.visibility.ViewVisibilityUtils

class EffectFinishRunnable(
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
