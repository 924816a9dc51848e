/*
 * Scaling choices for video content, each carrying an integer code that modeMap indexes.
 */
package com.lanlatix.frame.effect.video.controller

enum class VideoScalingMode(val mode: Int) {
    ScaleToFit(1),
    ScaleToFitWithCropping(2);

    companion object {
        private val modeMap = entries.associateBy { it.mode }
    }
}
