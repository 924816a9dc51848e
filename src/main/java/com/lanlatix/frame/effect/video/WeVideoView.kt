/*
 * Wraps one of two video backends, a Media3 PlayerView or a TXCloudVideoView, in a FrameLayout and
 * forwards its public API to the matching VideoPlaybackControl. The init block reads the
 * playerType attribute, defaulting to TX, then builds the view and controller pair and adds the
 * view. setPlayerType later releases the old controller, removes the old view and builds a fresh
 * pair. Settings such as the listener, file or loop count are passed only to the controller of the
 * moment and are not reapplied when it is replaced. Window attach and detach are forwarded so the
 * controller can follow the view's lifecycle.
 */
package com.lanlatix.frame.effect.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.media3.ui.PlayerView
import com.lanlatix.frame.effect.R
import com.lanlatix.frame.effect.video.controller.Media3VideoPlayerController
import com.lanlatix.frame.effect.video.controller.TencentVideoController
import com.lanlatix.frame.effect.video.controller.VideoPlaybackControl
import com.lanlatix.frame.effect.video.controller.VideoPlayerCallback
import com.lanlatix.frame.effect.video.controller.VideoReleaseMode
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 自定义player视图
 */
class WeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControllerBarHost {

    /**
     * 当前播放器类型，默认通过view-attr配置
     */
    private var currentPlayerType: PlayerType

    /**
     * 可以被销毁和创建
     */
    private var playerView: View

    /**
     * 切换播放器类型时会重新创建
     */
    var playerController: VideoPlaybackControl
        /**
         * It is replaced only by setPlayerController or setPlayerType.
         */
        private set

    val playerType: PlayerType
        get() = currentPlayerType

    private fun createPlayerPair(
        type: PlayerType,
        attr: AttributeSet?,
    ): Pair<View, VideoPlaybackControl> {
        // Both backends start fully transparent (alpha 0), and nothing in this class raises it.
        // Only the EXO view receives attr, so only it reads XML attributes, and useController =
        // false hides Media3's built-in controls.
        val tmpPlayer = when (type) {
            PlayerType.EXO -> {
                PlayerView(context, attr, 0).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    useController = false
                    alpha = 0f
                }
            }
            PlayerType.TX -> {
                TXCloudVideoView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    alpha = 0f
                }
            }
        }
        // The casts hold only because tmpPlayer was built by the matching branch above. Adding a
        // type means keeping both whens in step.
        val controller = when (type) {
            PlayerType.EXO -> {
                Media3VideoPlayerController(context, tmpPlayer as PlayerView)
            }

            PlayerType.TX -> {
                TencentVideoController(context, tmpPlayer as TXCloudVideoView)
            }
        }
        return Pair(tmpPlayer, controller)
    }

    val playbackState: WeVideoPlayState?
        get() = playerController.getPlaybackState()

    init {
        var select = PlayerType.TX.value
        // Attributes are skipped in layout preview, so the editor always uses TX.
        if (attrs != null && !isInEditMode) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.WeVideoView,
                0,
                0
            ).apply {
                // recycle runs in finally, so the TypedArray is returned even if getInt throws.
                select = try {
                    getInt(R.styleable.WeVideoView_playerType, PlayerType.TX.value)
                } finally {
                    recycle()
                }
            }
        }
        // Unknown attribute values, for example 5, fall back to TX because fromValue returns null.
        currentPlayerType = PlayerType.fromValue(select) ?: PlayerType.TX
        val pair = createPlayerPair(currentPlayerType, attrs)
        playerView = pair.first
        playerController = pair.second
        addView(playerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playerController.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerController.onDetachedFromWindow()
    }

    fun setListener(listener: VideoPlayerCallback?) {
        playerController.setStateListener(listener)
    }

    fun setFile(filePath: String) {
        playerController.setFile(filePath)
    }

    fun setUri(uri: String) {
        playerController.setUri(uri)
    }

    fun setResizeMode(mode: VideoViewResizeMode) {
        playerController.setResizeMode(mode)
    }

    fun setVideoScalingMode(mode: VideoScalingMode) {
        playerController.setScalingMode(mode)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        playerController.setAutoPlay(autoPlay)
    }

    override fun setShowControllerBar(show: Boolean, animate: Boolean) {
        playerController.setShowControllerBar(show, animate)
    }

    /**
     * 替换当前控制器，旧控制器会被释放
     */
    fun setPlayerController(customController: VideoPlaybackControl) {
        // Only the controller is swapped. playerView and currentPlayerType stay as they were, and
        // the new controller gets no attach callback here.
        this.playerController.release()
        this.playerController = customController
    }

    fun setLoopCount(loopCount: Int) {
        playerController.setLoopCount(loopCount)
    }

    fun getPlayer(): PlayerView? {
        // Returns null while the TX backend is active.
        return playerView as? PlayerView
    }

    fun setReleaseMode(mode: VideoReleaseMode) {
        playerController.setReleaseMode(mode)
    }

    /**
     * Set the volume
     *
     * @param volume    Volume level to be set
     */
    fun setVolume(volume: Float) {
        playerController.setVolume(volume)
    }

    enum class PlayerType(val value: Int) {
        EXO(0),
        TX(1);

        companion object {
            /**
             * Returns null for values that match no entry.
             */
            fun fromValue(value: Int): PlayerType? = entries.firstOrNull { it.value == value }
        }
    }

    /**
     * 切换播放器类型（销毁旧播放器并创建新播放器）
     */
    @MainThread
    fun setPlayerType(type: PlayerType) {
        // Asking for the current type is a no-op, so the existing controller and its settings are
        // kept.
        if (currentPlayerType == type) {
            return
        }
        playerController.release()
        removeView(playerView)
        currentPlayerType = type
        // null is passed instead of attrs, so XML attributes given at inflation do not reach the
        // replacement view.
        val pair = createPlayerPair(currentPlayerType, null)
        playerView = pair.first
        playerController = pair.second
        addView(playerView)
    }
}
