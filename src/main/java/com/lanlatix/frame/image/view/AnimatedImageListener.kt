/*
 * Stops a Fresco animated drawable early, either near a frame index chosen on the view or after
 * the view's loop count of full passes, which it tallies in the view's maxCacheSize.
 */
package com.lanlatix.frame.image.view

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AnimatedImageListener(
    private val imageView: NetworkImageView,
    private val animatable: Animatable,
    private val frameCount: Int
): BaseAnimationListener() {

    override fun onAnimationStart(drawable: Drawable) {
        super.onAnimationStart(drawable)
    }

    override fun onAnimationFrame(drawable: Drawable, frameNumber: Int) {
        super.onAnimationFrame(drawable, frameNumber)
        // 播放到某一帧停止
        if (imageView.playToFrame in 0..frameNumber + 1) {
            (animatable as AnimatedDrawable2).stop()
            return
        }
        // 循环次数判断
        if (frameNumber == frameCount - 1) {
            // Reaching the last frame counts one finished pass.
            imageView.maxCacheSize = imageView.maxCacheSize + 1
            val loopCount = imageView.loopCount
            // 无限循环
            if (loopCount < 0) {
                return
            }
            if (imageView.maxCacheSize >= loopCount) {
                (animatable as AnimatedDrawable2).stop()
            }
        }
    }
}
