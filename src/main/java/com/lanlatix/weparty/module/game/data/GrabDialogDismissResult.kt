/*
 * Outcome of dismissing the grab dialog, as an integer result code.
 */
package com.lanlatix.weparty.module.game.data

enum class GrabDialogDismissResult(val result: Int) {
    /** 已开抢 */
    Opened(1),
    /** 未开抢 */
    NoOpened(0)
}
