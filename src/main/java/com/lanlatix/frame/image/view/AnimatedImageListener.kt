package com.lanlatix.frame.image.view

import android.graphics.drawable.Animatable
import sSsSs5.S5s5SS_2
import sSsSs5.ss5ss5s_2

class AnimatedImageListener(
    private val imageView: NetworkImageView,
    private val animatable: Animatable,
    private val frameCount: Int
): ss5ss5s_2() {

    override fun S5sSss5Ss5(drawable: S5s5SS_2) {
        super.S5sSss5Ss5(drawable)
    }

    override fun sss55SSsS5(drawable: S5s5SS_2, frameNumber: Int) {
        super.sss55SSsS5(drawable, frameNumber)
        // 播放到某一帧停止
        if (imageView.playToFrame in 0..frameNumber + 1) {
            (animatable as S5s5SS_2).stop()
            return
        }
        // 循环次数判断
        if (frameNumber == frameCount - 1) {
            // maxCacheSize is used here as the count of finished loops; with loopCount 2 playback
            // stops at the end of the second loop.
            imageView.maxCacheSize = imageView.maxCacheSize + 1
            val loopCount = imageView.loopCount
            // 无限循环
            if (loopCount < 0) {
                return
            }
            if (imageView.maxCacheSize >= loopCount) {
                (animatable as S5s5SS_2).stop()
            }
        }
    }
}
