/*
 * Passes a play end to the SVGA helper's release listener, if set.
 */
package com.lanlatix.frame.effect.view.helper

internal class SvgaPlayEndRunnable(private val helper: WeSVGAAnimViewHelper) : Runnable {
    override fun run() {
        helper.release?.onPlayEnd()
    }
}
