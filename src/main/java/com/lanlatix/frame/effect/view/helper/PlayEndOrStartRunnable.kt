/*
 * Handles a TC animation's end for TCAnimPlayListener: kind 0 stops the helper's view, passing
 * true, then tells its inner listener; any other kind does nothing.
 */
package com.lanlatix.frame.effect.view.helper


internal class PlayEndOrStartRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
                    0 -> {
                        val helper = target as TCAnimViewHelper
                        helper.getView()?.stopPlay(true)
                        helper.innerListener?.onPlayEnd()
                    }
                    else -> {
                    }
                }
    }
}
