/*
 * Runnable that stops the helper's view, then reports the numeric error code as a string to
 * innerListener.
 */
package com.lanlatix.frame.effect.view.helper

internal class StopWithErrorTask(
    private val helper: TCAnimViewHelper,
    private val errorCode: Int
) : Runnable {
    override fun run() {
        helper.getView()?.stopPlay(true)
        helper.innerListener?.onError(errorCode.toString())
    }
}
