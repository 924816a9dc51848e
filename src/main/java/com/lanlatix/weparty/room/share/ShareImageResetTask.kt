/*
 * Puts the share image back to the default room_share_ic icon and clears its currentChannel. It
 * then animates the image back to full size and opacity over 150 ms.
 */
package com.lanlatix.weparty.room.share

import com.lanlatix.weparty.room.R

internal class ShareImageResetTask(private val view: RoomShareImageView) : Runnable {
    override fun run() {
        view.setImageResource(R.drawable.room_share_ic)
        view.currentChannel = null
        view.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(150L)
            .start()
    }
}
