/*
 * Receives controller-bar visibility changes from a Media3 PlayerView for the controller given at
 * construction.
 */
package com.lanlatix.frame.effect.video.controller

import androidx.media3.ui.PlayerView

class PlayerViewListener(
    private val controller: Media3VideoPlayerController
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        controller.playStateListener
    }
}
