/*
 * Plays a WebP emotion effect through a full-size network image view that the constructor creates
 * and adds. play accepts only a WebpEmotionEffect whose emotion type is WEBP; otherwise only the
 * given callback receives error 100. It builds a controller for the effect's path with animations
 * auto-playing, and listens for the final image. An AnimatedDrawable gets a WebpLoopListener with
 * its frame count and the infinite flag. A static image or a load failure instead clears the
 * controller and reports onComplete. stop drops the controller, and pause and setMute do nothing.
 */
package com.lanlatix.weparty.room.emotion.effect

import drawee.BaseControllerListener
import playback.PlayCallback
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.emotion.data.EmotionType
import controller.ControllerBuilderProvider
import effectdata.EffectData
import image.ImageInfo
import animated.AnimatedDrawable

class WebpEmotionEffectView : FrameLayout, EffectView {

    private val networkImageViewLazy = lazy {
        NetworkImageView(context)
    }
    private val networkImageView: NetworkImageView by networkImageViewLazy

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(networkImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        // nothing
    }

    override fun play(source: EffectData<out EffectView>?, callback: PlayCallback?) {
        // Unlike a typed source that passes this check, a rejected source's own callback is not
        // notified.
        val emotion = (source as? WebpEmotionEffect)?.takeIf {
            it.emotionData.emotion().type == EmotionType.WEBP.value
        } ?: kotlin.run {
            callback?.onError(100)
            return
        }

        // A negative loopCount, for example -1, marks the effect as infinite; 0 or any positive
        // count does not.
        val infinite = emotion.loopCount < 0
        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Animated images get a loop listener; static images complete at once
                (animatable as? AnimatedDrawable)?.apply {
                    // If the drawable has no animation backend, 0 is passed as the frame count.
                    val frameCount = animationBackend?.frameCount() ?: 0
                    animationListener = WebpLoopListener(frameCount, infinite, emotion, callback, this, this@WebpEmotionEffectView)
                } ?: run {
                    clearAndComplete(this@WebpEmotionEffectView, callback)
                }
            }

            // A load failure is reported as onComplete, not onError, so callers see it end the
            // same way as a static image.
            override fun onFailure(id: String?, throwable: Throwable?) {
                clearAndComplete(this@WebpEmotionEffectView, callback)
            }
        }
        // Building a new controller on each play replaces the one the view currently holds, and
        // the old one is handed to the builder first.
        networkImageView.controller = ControllerBuilderProvider.supplier.get().apply {
            setUri(com.lanlatix.frame.util.UriUtil.parseUri(emotion.path()))
            oldController = networkImageView.controller
            controllerListener = listener
            autoPlayAnimations = true
        }.build()
    }

    override fun stop() {
        // Clearing the controller stops display without notifying any callback.
        networkImageView.controller = null
    }

    override fun setMute(mute: Boolean) {
        // nothing
    }

    companion object {
        /**
         * The view is passed in explicitly because this is a companion function, which can still
         * read the private networkImageView. The controller is cleared before onComplete, so the
         * image is already released when the caller reacts.
         */
        private fun clearAndComplete(view: WebpEmotionEffectView, callback: PlayCallback?) {
            view.networkImageView.controller = null
            callback?.onComplete()
        }
    }
}
