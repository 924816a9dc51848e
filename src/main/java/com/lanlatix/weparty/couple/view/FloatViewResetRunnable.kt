/*
 * Runnable that calls dismiss on its float view with an empty string each time it runs.
 */
package com.lanlatix.weparty.couple.view

class FloatViewResetRunnable(private val floatView: CoupleOnlineFloatView) : Runnable {
    override fun run() {
        floatView.dismiss("")
    }
}
