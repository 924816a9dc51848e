/*
 * Picks one of the share view's first two channels at random, stores it as current, then shrinks
 * and fades the view out over 150 ms before ShareImageShowTask runs with that channel.
 */
package com.lanlatix.weparty.room.share

import kotlin.random.Random
import kotlin.random.nextInt

class ChannelSwitchTask(private val shareView: RoomShareImageView) : Runnable {
    override fun run() {
        // The range 0..1 is inclusive, so supportedChannels needs at least two entries.
        val channel = shareView.supportedChannels[Random.nextInt(0..1)]
        shareView.currentChannel = channel
        shareView
            .animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction(ShareImageShowTask(shareView, channel))
            .start()
    }
}
