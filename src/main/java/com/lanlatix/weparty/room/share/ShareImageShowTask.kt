/*
 * Shows the image resource that ShareModule.getShareCount returns for a channel and grows it to
 * full size and opacity over 150 ms. When that animation ends, ShareImageDelayTask schedules the
 * view's reset.
 */
package com.lanlatix.weparty.room.share

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.ShareModule

internal class ShareImageShowTask(private val view: RoomShareImageView, private val channel: ShareChannel) : Runnable {
    override fun run() {
        view.setImageResource(ShareModule.getShareCount(channel))
        view.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(150L)
            .withEndAction(ShareImageDelayTask(view))
            .start()
    }
}
