/*
 * Dismisses the headline float view when run, ending the animation chain.
 */
package com.lanlatix.weparty.level.floatview

class DismissRunnable(
    private val floatView: LevelUpgradeHeadlineFloatView
) : Runnable {
    override fun run() {
        floatView.dismiss("")
    }
}
