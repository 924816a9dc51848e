/*
 * Plays a WeEffectEntity inside a FrameLayout by forwarding to one child WeAnimView created on
 * first use. play sizes that child from the entity's dimensions, from the video's own size for
 * plain mp4 files, or to fill this layout. It then adds or updates the child, applies loop, mute
 * and scale settings, routes the child's callbacks to the caller's PlayerListener and hands it the
 * file. pause, stop and setMute forward to the child, while visibility and parent attachment act
 * on this container.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import applog.AppLog
import app.common.base.lazyNone as createLazy
import app.callback2.PlayerListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.video.Mp4BoxScanner
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.frame.util.ScreenUtil
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.ConsoleLogger

class WeEffectView : FrameLayout, EffectView2 {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Built on the first read of weAnimView, so calling pause, stop or setMute before any play
     * also creates the child, but only play adds it to this layout.
     */
    private val animViewLazy: Lazy<WeAnimView> = createLazy {
        return@createLazy WeAnimView(context, null)
    }

    private val weAnimView: WeAnimView
        get() = animViewLazy.value

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this@WeEffectView, params)
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE container reports false.
     */
    override fun isVisibility(): Boolean {
        return this@WeEffectView.visibility == View.VISIBLE
    }

    /**
     * Looks up the helper for the child's current animViewType and calls stopAnim on it; nothing
     * happens if no type is set or no helper is mapped to it.
     */
    override fun pause() {
        this@WeEffectView.weAnimView.apply {
            animViewType?.apply {
                helperMap[this]?.stopAnim()
            }
        }
    }

    override fun play(entity: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        // A null or non-WeEffectEntity input reports error code 100 and returns without touching
        // the view.
        val weEffectEntity = entity as? WeEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        // play returns at once; sizing, attaching and loading run later in this coroutine, which
        // switches to the thread pool only for file probing.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            // Before the child is first added it has no layout params, so new FrameLayout params
            // are created; the cast assumes they are FrameLayout params.
            val layoutParams = this@WeEffectView.weAnimView.layoutParams
                ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val animParams = layoutParams as LayoutParams
            if (weEffectEntity.width != null && weEffectEntity.height != null) {
                animParams.width = weEffectEntity.width
                animParams.height = weEffectEntity.height
            } else {
                val isMp4 = weEffectEntity.layoutName.endsWith(".mp4", ignoreCase = true)
                // The && short-circuits, so the box scan runs only for .mp4 names; files where it
                // returns true take the fill-parent branch like non-mp4 files.
                val isAlphaMp4 = isMp4 && withContext(Dispatcher.threadPoolDispatcher) {
                    Mp4BoxScanner.containsBoxType(
                        weEffectEntity.layoutName,
                        Mp4BoxType.VAP,
                        Mp4BoxType.TC,
                    )
                }
                if (isMp4 && !isAlphaMp4) {
                    // 普通视频
                    withContext(Dispatcher.threadPoolDispatcher) {
                        val xy = ImageUtils.getVideoSize(weEffectEntity.layoutName)
                        val screenWidth = ScreenUtil.getScreenWidth()
                        val width = xy.first ?: 0
                        val height = xy.second ?: 0
                        val w = if (width == 0) screenWidth else width
                        val h = if (height == 0) ScreenUtil.getScreenHeight() else height
                        // Fits the video to screen width with integer division, e.g. a 720x1280
                        // video on a 1080-wide screen gives 1080x1920; a width of 0 becomes the
                        // screen width and a height of 0 the screen height.
                        animParams.height = screenWidth * h / w
                        animParams.width = screenWidth
                    }
                } else {
                    // At least one entity dimension is null here, so a given one is kept and the
                    // missing one becomes MATCH_PARENT.
                    animParams.width = weEffectEntity.width ?: LayoutParams.MATCH_PARENT
                    animParams.height = weEffectEntity.height ?: LayoutParams.MATCH_PARENT
                }
            }
            // CENTER gravity is set only when the child is first added; later calls edit and
            // reassign the same params object, so the gravity carries over.
            if (this@WeEffectView.weAnimView.parent == null) {
                animParams.gravity = Gravity.CENTER
                addView(this@WeEffectView.weAnimView, animParams)
            } else {
                this@WeEffectView.weAnimView.layoutParams = animParams
            }
            this@WeEffectView.weAnimView.visibility = VISIBLE
            this@WeEffectView.weAnimView.config = AnimExtraConfig(
                loop = weEffectEntity.layer,
                mute = weEffectEntity.mute,
                scaleType = weEffectEntity.scaleType
            )
            this@WeEffectView.weAnimView.setListener(object : EffectPlayListener {
                override fun onError(errorCode: String) {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .d("tag_effect_view_we", "onPlayError, errorCode:$errorCode")
                    // Error strings that are not numbers reach the caller as -1.
                    listener?.onError(errorCode.toIntOrNull() ?: -1)
                }

                override fun onPlayEnd() {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .d("tag_effect_view_we", "onPlayEnd")
                    // The child is hidden on completion; the next play sets it VISIBLE again
                    // before loading.
                    this@WeEffectView.weAnimView.visibility = GONE
                    listener?.onComplete()
                }

                override fun onPlayStart() {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .d("tag_effect_view_we", "onPlayStart")
                }

            })
            this@WeEffectView.weAnimView.setFile(
                weEffectEntity.path,
                weEffectEntity.animDynamicProvider,
                weEffectEntity.effectUrl
            )
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this@WeEffectView)
    }

    override fun setMute(mute: Boolean) {
        weAnimView.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        // Acts on this container, not on the child, whose own visibility play and onPlayEnd
        // manage.
        this.visibility = if (visible) VISIBLE else GONE
    }

    override fun stop() {
        weAnimView.stopPlay()
    }
}
