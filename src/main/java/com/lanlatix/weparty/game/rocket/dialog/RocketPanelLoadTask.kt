/*
 * Wraps RocketPanelDialog.loadData in a Runnable so the load can be scheduled.
 */
package com.lanlatix.weparty.game.rocket.dialog

class RocketPanelLoadTask(@JvmField val dialog: RocketPanelDialog) : Runnable {
    override fun run() {
        dialog.loadData()
    }
}
