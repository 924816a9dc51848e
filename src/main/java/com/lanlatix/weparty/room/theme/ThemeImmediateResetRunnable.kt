/*
 * Runnable restoring the placeholder background, clearing the container, only while
 * isFinishedOrDetached holds.
 */
package com.lanlatix.weparty.room.theme

class ThemeImmediateResetRunnable(private val comp: ThemeComp) : Runnable {
    override fun run() {
        if (comp.isFinishedOrDetached) {
            comp.showDefaultBackground(true)
        }
    }
}
