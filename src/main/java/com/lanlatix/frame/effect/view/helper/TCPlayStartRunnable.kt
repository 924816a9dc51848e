/*
 * Reports a TC play start to the helper's inner listener, if set.
 */
package com.lanlatix.frame.effect.view.helper

internal class TCPlayStartRunnable(private val helper: TCAnimViewHelper) : Runnable {
    override fun run() {
        helper.innerListener?.onPlayStart()
    }
}
