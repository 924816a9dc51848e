package com.lanlatix.weparty.module.gift.effect

import android.hardware.SensorEvent
import com.lanlatix.frame.image.view.NetworkImageView
import com.appsflyer.internal.AFj1wSDK

/**
 * Type 0 removes extra, a NetworkImageView, from target, a CommonGiftEffectView. Any other type
 * goes to AFj1wSDK. A wrong target or extra type throws ClassCastException.
 */
class GiftEffectRunnable(val type : Int, val target : Any, val extra : Any ) :
    Runnable {
    override fun run() {
        when(type){
            0 -> {
                run {
                    (target as CommonGiftEffectView).removeView(extra as NetworkImageView)
                }
            }
            else -> {
                AFj1wSDK.sss55SSsS5(target as AFj1wSDK, extra as SensorEvent)
            }
        }
    }
}
