/*
 * Shrinks and fades the share image to nothing over 150 ms, then runs ShareImageResetTask to
 * restore it.
 */
package com.lanlatix.weparty.room.share

internal class ShareImageHideTask(private val view: RoomShareImageView) : Runnable {
    override fun run() {
        view.animate()
            .alpha(0f).scaleX(0f).scaleY(0f)
            .setDuration(150L)
            .withEndAction(ShareImageResetTask(view))
            .start()
    }
}
