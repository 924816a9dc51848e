/*
 * Plays a video effect inside this FrameLayout, choosing for each entity between an AnimView (VAP)
 * path and a WPVideoView (MediaPlayer) path. The VAP check runs on the thread-pool dispatcher,
 * while view creation, sizing and listener wiring run on the UI dispatcher inside the coroutine
 * held in playJob. Each child view is created lazily on first need and reused on later calls, with
 * only its layout params, listeners and source replaced. stop, resetVideo and onDetachedFromWindow
 * all cancel playJob, and resetVideo also releases the MediaPlayer held by the video view.
 */
package com.lanlatix.frame.effect.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callback2.PlayerListener
import applog.AppLog
import app.effect.dynamic.DynamicEffect
import app.effect.mp4.VideoEffectEntity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.frame.util.ScreenUtil
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG_VIDEO = "tag_effect_view_video"

class VideoEffectView : FrameLayout, EffectView2 {

    private var videoView: WPVideoView? = null

    internal var animView: AnimView? = null

    private var playJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun isVisibility(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * A null entity also fails the is-check, so both null and non-video entities report error 100
     * before any coroutine starts.
     */
    override fun play(entity: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        if (entity !is VideoEffectEntity) {
            listener?.onError(100)
            return
        }

        playJob = CoroutineScope(Dispatcher.uiDispatcher).launch {
            // 识别当前类型（vap or other）
            var vapVideo = false
            // An entity with a fetchResource counts as VAP without scanning; otherwise the
            // Mp4BoxScanner check on layoutName decides, and it runs on the thread-pool dispatcher
            // rather than the UI dispatcher.
            withContext(Dispatcher.threadPoolDispatcher) {
                if (entity.fetchResource != null) {
                    vapVideo = true
                } else if (Mp4BoxScanner.containsBoxType(entity.layoutName, Mp4BoxType.VAP)) {
                    vapVideo = true
                }
            }

            if (vapVideo) {
                // 播放vap
                // 创建vap
                if (animView == null) {
                    animView = AnimView(context)
                }
                animView?.setMute(entity.mute)

                // 适配尺寸
                val params: FrameLayout.LayoutParams = (animView?.layoutParams as? FrameLayout.LayoutParams)
                    ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A null width or height falls back to MATCH_PARENT, so the animation fills this
                // layout on that axis.
                params.width = entity.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                params.height = entity.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                // Gravity CENTER is set only on the first add; on reuse, the existing params keep
                // the gravity they already had.
                if (animView?.parent == null) {
                    params.gravity = Gravity.CENTER
                    this@VideoEffectView.addView(animView, params)
                } else {
                    animView?.layoutParams = params
                }

                animView?.visibility = View.VISIBLE
                // Only loop == -1 means endless play (Int.MAX_VALUE); every other value, including
                // positive counts, passes 0 to setLoop.
                if (entity.loop == -1) {
                    animView?.setLoop(Int.MAX_VALUE)
                } else {
                    animView?.setLoop(0)
                }

                // 配置适配类型和索引资源，并播放
                animView?.setScaleType(entity.scaleType)
                animView?.setFetchResource(entity.fetchResource)
                VideoAnimListener(this@VideoEffectView, listener).let { animListener ->
                    // 更换渲染资源
                    if (animView?.isRunning() == true) {
                        // While an animation is running, this branch only calls stopPlay and never
                        // startPlay, handing the new entity and the plain listener to
                        // VideoEffectAnimListener instead.
                        animView?.setAnimListener(
                            VideoEffectAnimListener(
                                this@VideoEffectView,
                                animListener,
                                entity
                            )
                        )
                        animView?.stopPlay()
                    } else {
                        animView?.setAnimListener(animListener)
                        // This is the only place the VAP file at entity.path is passed to
                        // startPlay.
                        animView?.startPlay(File(entity.path))
                    }
                }
            } else {
                // 播放视频
                playJob = CoroutineScope(Dispatcher.uiDispatcher + SupervisorJob()).launch {
                    // 适配尺寸
                    val params: FrameLayout.LayoutParams = (videoView?.layoutParams as? FrameLayout.LayoutParams)
                        ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The entity's size is used only when both dimensions are present, so the
                    // MATCH_PARENT fallbacks on the next two lines never apply here.
                    if (entity.width != null && entity.height != null) {
                        params.width = entity.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = entity.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        // 在线程池中读取视频尺寸，按屏幕宽度等比计算高度
                        withContext(Dispatcher.threadPoolDispatcher) {
                            val screenWidth = ScreenUtil.getScreenWidth()
                            val size = ImageUtils.getVideoSize(entity.path)
                            val w = size.first ?: 0
                            val h = size.second ?: 0
                            // A dimension that reads as 0 falls back to the screen width or
                            // height, so vW is never 0 unless the screen width is. Example: screen
                            // width 1080 and video 720x1280 give params 1080 by 1080*1280/720 =
                            // 1920.
                            val vW = if (w == 0) screenWidth else w
                            val vH = if (h == 0) ScreenUtil.getScreenHeight() else h
                            params.width = screenWidth
                            params.height = screenWidth * vH / vW
                        }
                    }

                    // 创建视频组件，默认透明，准备完毕后显示
                    if (videoView == null) {
                        // As in the VAP path, gravity is set only when the view is first created
                        // and added.
                        videoView = WPVideoView(context, null)
                        params.gravity = Gravity.CENTER
                        this@VideoEffectView.addView(videoView, params)
                    } else {
                        videoView?.layoutParams = params
                    }

                    // 播放视频
                    videoView?.setOnPreparedListener { mp ->
                        try {
                            // 设置完毕，视频显示
                            videoView?.alpha = 1f
                            videoView?.visibility = VISIBLE
                            // With loop == -1 the MediaPlayer loops; otherwise it plays once and
                            // the completion listener fires.
                            mp.isLooping = entity.loop == -1

                            mp.start()
                        } catch (e: Exception) {
                            AppLog.e(TAG_VIDEO, "play, MediaPlayer start exception:$e")
                            listener?.onError(102)
                        }
                    }
                    // Any playback error reports 102, then resetVideo releases the player and
                    // clears these listeners before false is returned.
                    videoView?.setOnErrorListener { mp, what, extra ->
                        AppLog.e(TAG_VIDEO, "play error:$what,$extra")
                        listener?.onError(102)
                        resetVideo()
                        false
                    }
                    // The player is released before onComplete, so the listener is called with the
                    // view already hidden and reset.
                    videoView?.setOnCompletionListener { mp ->
                        resetVideo()
                        listener?.onComplete()
                    }
                    videoView?.setMute(entity.mute)
                    videoView?.setVideoPath(entity.path)
                    // 设置完毕，视频不显示
                    videoView?.alpha = 0f
                    // The view is visible but fully transparent until onPrepared raises alpha to
                    // 1.
                    videoView?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * The VAP animation is stopped outright rather than paused, while the video view is only
     * paused.
     */
    override fun pause() {
        animView?.stopPlay()
        videoView?.pause()
    }

    /**
     * stop hides this whole view, releases the video player, detaches the VAP listener and
     * resource, and cancels any pending play coroutine.
     */
    override fun stop() {
        AppLog.d(TAG_VIDEO, "stop")
        // 1. 释放mp播放器
        // 2. 停止vap动画
        visibility = GONE
        resetVideo()
        animView?.run {
            visibility = View.GONE
            stopPlay()
            setAnimListener(null)
            setFetchResource(null)
        }
        playJob?.cancel()
    }

    /**
     * resetVideo is also called from the error and completion handlers, so it cancels playJob as
     * well.
     */
    fun resetVideo() {
        // 释放媒体播放器
        videoView?.visibility = View.GONE
        videoView?.run {
            mediaPlayer?.let {
                it.stop()
                it.release()

                mediaPlayer = null
                // The state fields are zeroed only when a player existed, together with dropping
                // the mediaPlayer reference after release.
                currentState = 0
                targetState = 0
            }
        }
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        videoView?.setOnCompletionListener(null)
        // 取消未完成的播放任务
        playJob?.cancel()
    }

    override fun setVisibility(show: Boolean) {
        this.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Only the VAP view is muted here; the video view's mute is applied only when play runs.
     */
    override fun setMute(mute: Boolean) {
        animView?.setMute(mute)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Cancelling stops a pending play coroutine from touching views after detach; the MediaPlayer
     * itself is not released here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消未执行的协程任务
        playJob?.cancel()
    }
}
