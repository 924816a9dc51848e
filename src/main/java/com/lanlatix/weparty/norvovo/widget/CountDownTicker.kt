/*
 * Refreshes both countdown labels of the entrance view from its pkInfo and reposts the view's
 * countDownRunnable every second while time remains. It does nothing when the view is detached or
 * has no bound info.
 */
package com.lanlatix.weparty.norvovo.widget

import com.lanlatix.frame.util.DateTimeUtils

internal class CountDownTicker(private val entranceView: RoomNorvoVoEntranceView) : Runnable {
    override fun run() {
        if (!entranceView.isAttachedToWindow) return
        entranceView.pkInfo?.let {
            val leftTime = it.closeLeftTime
            val countDown = DateTimeUtils.formatHms(leftTime)
            entranceView.binding.tvCountDown.text = countDown
            entranceView.binding.tvCollapseCountDown.text = countDown
            // Zero or negative time ends the chain.
            if (it.closeLeftTime > 0L) entranceView.postDelayed(
                entranceView.countDownRunnable,
                1000L
            )
        }
    }
}
