package com.lanlatix.frame.effect.video

import com.lanlatix.frame.effect.video.controller.VideoReleaseMode

/**
 * Ties a video view's player to the view: once attached, the player is released when the view
 * is detached from its window, so a page's background video does not outlive the page.
 */
object VideoViewManager {

    fun attach(view: WeVideoView) {
        view.setReleaseMode(VideoReleaseMode.AUTO_RELEASE_ON_DETACH)
    }
}
