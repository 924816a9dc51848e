/*
 * Runnable that dismisses the given floating help view when run.
 */
package com.lanlatix.weparty.room.userprotect

class ClearHelpTextRunnable(
    val floatView: UserReqHelpFloatView
) : Runnable {
    override fun run() {
        floatView.dismiss("")
    }
}
