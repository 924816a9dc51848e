/*
 * Runnable that passes a player failure, formatted with its type and message, to the helper's
 * listener.
 */
package com.lanlatix.frame.effect.view.helper

class ErrorReportTask(
    private val helper: WeVapAnimViewHelper,
    private val errorType: Int,
    private val errorMsg: String?
) : Runnable {
    override fun run() {
        helper.listener?.onError("errorType:$errorType, errorMsg:$errorMsg")
    }
}
