/*
 * Drives a Tencent VOD player bound to a TXCloudVideoView through the VideoPlaybackControl
 * contract. Autoplay, volume, loop count and scaling mode are kept in fields and reapplied
 * whenever setUri creates a new player, so they can be set before any source. Player events pass
 * through vodListener, which records the last event, maps it to a WeVideoPlayState for the
 * callback, reveals the view on the first READY event and handles finite looping. Detach either
 * releases or pauses according to releaseMode. A later attach with autoPlay on rebuilds the player
 * from currentUri, but only after a release.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import applog.ConsoleLogger
import applog.AppLog

/**
 * 基于腾讯视频播放器的播放控制器
 */
class TencentVideoController(
    private val context: Context,
    private val playerView: TXCloudVideoView // 腾讯云 SDK 使用的视频渲染视图
) : VideoPlaybackControl {

    /**
     * Stays null until the first setUri and again after release; setUri creates it lazily.
     */
    private var player: TXVodPlayer? = null
    private var stateListener: VideoPlayerCallback? = null

    private var autoPlay: Boolean = true
    private var loopTimes: Int = -1 // 循环次数，-1表示无限循环
    private var volume: Float = 1.0f
    private var currentUri: String? = null
    /**
     * True when setUri replaced a non-empty uri. It decides whether the view is hidden and which
     * argument stopPlay gets.
     */
    private var hasPreviousSource: Boolean = false
    private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping
    private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH
    /**
     * Stays null until the first player event, so getPlaybackState returns null before then.
     */
    private var lastPlayEvent: Int? = null
    /**
     * Ensures onPrepared fires and alpha is restored only once per source; setUri and release
     * reset it.
     */
    private var firstFrameRendered = false
    /**
     * Counts replays already started for a finite loop count; reset on each new source or loop
     * setting.
     */
    private var currentLoop = 0

    companion object {
        /**
         * Null and unmapped codes, negative error codes included, fall to UNKNOW.
         */
        private fun toPlayState(state: Int?): WeVideoPlayState {
            return when (state) {
                2013 -> WeVideoPlayState.READY
                2007 -> WeVideoPlayState.BUFFERING
                2006 -> WeVideoPlayState.ENDED
                else -> WeVideoPlayState.UNKNOW
            }
        }
    }
    /**
     * Set by release and cleared when setUri builds a new player; onAttachedToWindow restarts only
     * while it is true.
     */
    private var released = false

    override fun setVolume(volume: Float) {
        // The value is clamped, then scaled with truncation: 1.5 becomes 1.0 and gives 100, and
        // 0.375 gives 37.
        this.volume = volume.coerceIn(0f, 1f)
        player?.setAudioPlayoutVolume((this.volume * 100).toInt())
    }

    override fun setResizeMode(resizeMode: VideoViewResizeMode) {
        // 无效果
    }

    override fun setStateListener(listener: VideoPlayerCallback?) {
        this.stateListener = listener
    }

    override fun setFile(file: String) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_we_video_view_tc", "setFile:$file")
        setUri(file)
    }

    override fun resume() {
        // Does nothing until a uri has been set or while no player exists.
        if (!currentUri.isNullOrEmpty()) {
            player?.resume()
        }
    }

    override fun setUri(uri: String) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_we_video_view_tc", "setUri:$uri")
        // Computed before currentUri is overwritten. The first source gives false, and every later
        // switch gives true.
        hasPreviousSource = currentUri.isNullOrEmpty().not()
        currentUri = uri
        firstFrameRendered = false
        currentLoop = 0
        // On a first source the view stays transparent until the READY event sets alpha to 1. On a
        // switch the view's alpha is left unchanged.
        if (!hasPreviousSource) {
            playerView.alpha = 0f
        }
        // The cached settings are applied through the setters only after player is assigned,
        // because each setter acts through player?.
        if (player == null) {
            player = TXVodPlayer(context).also {
                it.setPlayerView(playerView)
            }
            setAutoPlay(autoPlay)
            setVolume(volume)
            setLoopCount(loopTimes)
            setScalingMode(scalingMode)
            player?.setVodListener(vodListener)

            // 重置状态，因为这是一个新的播放器实例
            released = false
        }

        // 先停止当前播放
        player?.stopPlay(!hasPreviousSource)

        player?.startVodPlay(uri)
    }

    override fun setReleaseMode(mode: VideoReleaseMode) {
        releaseMode = mode
    }

    override fun setScalingMode(mode: VideoScalingMode) {
        scalingMode = mode
        // Passes its own codes, 1 and 0, rather than the enum's mode property.
        player?.setRenderMode(
            when (mode) {
                VideoScalingMode.ScaleToFit -> 1
                VideoScalingMode.ScaleToFitWithCropping -> 0
            }
        )
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        player?.setAutoPlay(autoPlay)
    }

    override fun getPlaybackState(): WeVideoPlayState? {
        lastPlayEvent?.let {
            return toPlayState(it)
        }
        return null
    }

    override fun onAttachedToWindow() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_we_video_view_tc", "onAttachedToWindow, lastUri:$currentUri, autoPlay:$autoPlay")
        // A MANUAL_RELEASE detach only pauses and leaves released false, so nothing restarts here.
        // The !! holds because emptiness was just checked.
        if (autoPlay && !currentUri.isNullOrEmpty() && released) {
            setUri(currentUri!!)
        }
    }

    override fun onDetachedFromWindow() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_we_video_view_tc", "onDetachedFromWindow, releaseMode: $releaseMode")
        when (releaseMode) {
            VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> {
                release()
            }
            VideoReleaseMode.MANUAL_RELEASE -> {
                player?.pause()
            }
        }
    }

    override fun release() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_we_video_view_tc", "release")

        // 防止重复释放
        if (released) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_we_video_view_tc", "Already released, skipping")
            return
        }

        val currentPlayer = player
        val currentPlayerView = playerView

        if (currentPlayer != null) {
            // The listener is detached before stopping, so events from the old player are no
            // longer handled. Any exception is logged, and the state below is still reset.
            try {
                currentPlayer.setVodListener(null)
                currentPlayer.stopPlay(true)
                currentPlayerView.onDestroy()
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .d("tag_we_video_view_tc", "player released successfully")
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("tag_we_video_view_tc", "Failed to release player", e)
            }
        }

        // Runs even when player was null or teardown threw. Alpha 0 keeps the view hidden until
        // the next READY event.
        released = true
        player = null
        playerView.alpha = 0f
        firstFrameRendered = false
        currentLoop = 0
    }

    override fun pause() {
        player?.pause()
    }

    override fun setLoopCount(count: Int) {
        loopTimes = count
        currentLoop = 0
        // Looping is turned on only for negative counts; finite counts are replayed by
        // vodListener.
        player?.setLoop(loopTimes < 0)
    }

    override fun setShowControllerBar(show: Boolean, temp: Boolean) {
        // 无效果
    }

    /**
     * Does not set released, so onAttachedToWindow will not restart playback afterwards.
     */
    override fun stopPlay() {
        player?.stopPlay(true)
    }

    private val vodListener = object : ITXVodPlayListener {
        // Inside this listener, player is the event's source parameter, which shadows the field.
        override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
            // The callback runs before lastPlayEvent is updated, so getPlaybackState called inside
            // it still reports the previous event.
            stateListener?.onPlayStateChanged(toPlayState(event))
            lastPlayEvent = event
            when {
                // 就绪：仅首次回调 onPrepared 并显示视图
                event == 2013 -> {
                    if (firstFrameRendered) return
                    firstFrameRendered = true
                    stateListener?.onPrepared()

                    playerView.alpha = 1f
                }
                // 播放结束：按循环次数重播或停止
                event == 2006 -> {
                    // With loopTimes 3, end events at currentLoop 0 and 1 seek back and count up,
                    // and the third end stops, giving three plays. Counts 0 and 1 stop after one
                    // play, and negative counts are left to the player's loop.
                    if (loopTimes >= 0) {
                        if (currentLoop < loopTimes - 1) {
                            currentLoop++
                            player?.seek(0)
                        } else {
                            player?.stopPlay(true)
                        }
                    }
                }
                // Negative events reach onError as their number in text form.
                event < 0 -> {
                    stateListener?.onError(event.toString())
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
        }
    }
}
