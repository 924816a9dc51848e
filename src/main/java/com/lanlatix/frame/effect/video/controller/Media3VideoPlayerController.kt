/*
 * Wraps a Media3 ExoPlayer bound to a PlayerView behind VideoPlaybackControl. Settings such as
 * volume, auto-play, loop count and scaling are kept in fields, pushed to the player if one
 * exists, and reapplied by ensurePlayer whenever a player is built lazily. setFile and setUri stop
 * the player, load the new source and prepare it; http and https addresses are read through a
 * shared disk cache, and the view stays transparent until the first frame renders. The listener
 * reports state changes to the callback and replays ended media for finite loop counts. release
 * tears the player down, and resume or onAttachedToWindow can rebuild it from the remembered
 * currentSource.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.lanlatix.frame.util.AppManager
import effect.cache.EffectManager
import applog.AppLog
import java.io.File
import java.util.Collections

/**
 * 视频播放器控制器
 */
class Media3VideoPlayerController(private val context: Context,private val playerView: PlayerView) : VideoPlaybackControl {
    companion object {
        /**
         * Built once per process on first network playback and shared by every controller, since
         * Media3 allows only one SimpleCache per directory. Files go in a "video" folder under the
         * EffectManager config cache dir, or under the app cache dir when that is null;
         * NoOpCacheEvictor means nothing is removed by size.
         */
        @OptIn(UnstableApi::class)
        private val videoCache by lazy {
            val holder = EffectManager.instance
            val cacheDirPath = holder?.config?.cacheDir()
                ?: AppManager.getAppContext().cacheDir.absolutePath
            val videoCache = File(cacheDirPath, "video")
            if(!videoCache.exists())videoCache.mkdirs()
            val cacheEvictor = NoOpCacheEvictor()
            val context = AppManager.getAppContext().applicationContext
            SimpleCache(videoCache, cacheEvictor, StandaloneDatabaseProvider(context))
        }
    }
    //是否自动播放
    private var autoPlay = true
    //播放器
    private var exoPlayer: ExoPlayer? = null
    private var playStateListener: VideoPlayerCallback? = null
    //重复次数
    private var maxLoopCount = -1
    //当前播放次数
    private var retryCount = 0
    //当前视频源
    private var currentSource: String? = null
    //切换视频源时是否重置播放位置
    private var resetPosition = false
    //是否已回调准备完成
    private var renderedFirstFrame = false
    //是否已经释放
    private var released = false

    /**
     * Kept even without a player so ensurePlayer can reapply it to each new instance.
     */
    private var volume : Float = 1f
    private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping
    private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH

    override fun setStateListener(listener: VideoPlayerCallback?) {
        playStateListener = listener
    }
    override fun setVolume(volume: Float){
        // Out-of-range input is clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
        val mVolume = volume.coerceIn(0f, 1f)  // 限制在0-1之间
        this.volume = mVolume
        exoPlayer?.volume = mVolume
    }

    override fun setAutoPlay(isAutoPlay: Boolean) {
        autoPlay = isAutoPlay
        exoPlayer?.playWhenReady = isAutoPlay
    }

    override fun setFile(filePath: String) {
        AppLog.logger.d("tag_we_video_view_exo","setFile:$filePath")
        // True only when an earlier source is still recorded, so the first source after
        // construction or stopPlay hides the view until onRenderedFirstFrame, while a switch keeps
        // the old picture visible.
        resetPosition = !(currentSource.isNullOrEmpty())
        currentSource = filePath
        renderedFirstFrame = false
        retryCount = 0
        if (!resetPosition){
            //首次设置视频源时先隐藏视图，首帧渲染后再显示
            playerView.alpha = 0f
        }
        val player = ensurePlayer()
        // Ends the previous item before the new one is set, so no old state events mix with the
        // new source.
        player.stop()
        player.clearMediaItems()
        player.setMediaItem(MediaItem.fromUri(filePath), resetPosition)
        player.prepare()
    }

    @OptIn(UnstableApi::class)
    override fun setUri(uri: String) {
        AppLog.logger.d("tag_we_video_view_exo","setUri:$uri")
        resetPosition = !(currentSource.isNullOrEmpty())
        currentSource = uri  // 更新当前URI记录
        renderedFirstFrame = false
        retryCount = 0
        if (!resetPosition){
            //首次设置视频源时先隐藏视图，首帧渲染后再显示
            playerView.alpha = 0f
        }
        val player = ensurePlayer()
        player.stop()
        player.clearMediaItems()
        // 处理不同类型的URI
        when {
            // Only http and https go through the cached progressive source; file, content and
            // other schemes use the player's default media source.
            uri.startsWith("http://") || uri.startsWith("https://") -> {
                // 网络视频，使用缓存
                val mediaSource = currentSource?.let { getMediaSource(MediaItem.fromUri(it)) }
                    ?: return
                player.setMediaSources(Collections.singletonList(mediaSource), resetPosition)
            }
            else -> {
                // 本地文件或其他URI，使用默认处理
                player.setMediaItem(MediaItem.fromUri(uri), resetPosition)
            }
        }
        player.prepare()
    }
    override fun setReleaseMode(mode: VideoReleaseMode) {
        releaseMode = mode
    }

    override fun resume() {
        AppLog.logger.d("tag_we_video_view_exo","startPlay")
        // Rebuilds only after release dropped the player while a source is still remembered;
        // otherwise play just resumes the existing player, or does nothing if there is none.
        if (exoPlayer == null && released && !currentSource.isNullOrEmpty()) {
            setUri(currentSource!!)
        }
        exoPlayer?.play()
    }

    override fun pause() {
        AppLog.logger.d("tag_we_video_view_exo","pausePlay")
        exoPlayer?.pause()
    }

    /**
     * Clearing currentSource means resume and onAttachedToWindow will not reload, and the next
     * setFile or setUri is treated as a first load.
     */
    override fun stopPlay() {
        AppLog.logger.d("tag_we_video_view_exo","stopPlay")
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        retryCount = 0
        playerView.alpha = 0f
        renderedFirstFrame = false
        currentSource = null
    }
    override fun setLoopCount(i: Int) {
        maxLoopCount = i
        retryCount = 0
        // A negative count lets ExoPlayer loop forever; otherwise repeat is off and the
        // STATE_ENDED branch in playerListener replays by hand.
        exoPlayer?.repeatMode = if (i < 0) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }
    override fun getPlaybackState(): WeVideoPlayState {
        // With no player the key is null, which falls back to UNKNOW, as does any state missing
        // from stateMap.
        return WeVideoPlayState.stateMap[exoPlayer?.playbackState]?: WeVideoPlayState.UNKNOW
    }
    @OptIn(UnstableApi::class)
    override fun setResizeMode(mode: VideoViewResizeMode) {
        // Applied to the view rather than the player, so it takes effect even before ensurePlayer
        // runs.
        val mode = when (mode){
            VideoViewResizeMode.Fit -> {AspectRatioFrameLayout.RESIZE_MODE_FIT}
            VideoViewResizeMode.FixedWidth -> {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH}
            VideoViewResizeMode.FixedHeight -> {AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT}
            VideoViewResizeMode.Fill -> {AspectRatioFrameLayout.RESIZE_MODE_FILL}
            VideoViewResizeMode.Zoom -> {AspectRatioFrameLayout.RESIZE_MODE_ZOOM}}
        playerView.resizeMode = mode
    }
    @OptIn(UnstableApi::class)
    override fun setScalingMode(mode: VideoScalingMode) {
        scalingMode = mode
        exoPlayer?.apply {
            videoScalingMode = mode.mode // .. 设置视频渲染时画面的缩放模式。
        }
    }

    // 设置控制栏显示
    @OptIn(UnstableApi::class)
    override fun setShowControllerBar(isShow: Boolean, isFadeIn: Boolean){
        // The visibility listener is attached only when the bar is shown.
        playerView.useController = isShow
        playerView.apply {
            if (isShow) {
                setControllerAnimationEnabled(isFadeIn)
                setControllerVisibilityListener(controllerVisibilityListener)
            }
        }
    }

    // 确保播放器初始化完成
    @OptIn(UnstableApi::class)
    fun ensurePlayer(): ExoPlayer {
        // Callers share one player per controller; a new one is built only on first use or after
        // release set exoPlayer to null.
        exoPlayer?.let {
            return it
        }

        // 构建播放器
        val player = ExoPlayer.Builder(context).apply {
            // Playback starts after 1000 ms are buffered, both at start and after a rebuffer; the
            // player keeps between 1500 and 3000 ms ahead, capped at 10 MiB of loaded media.
            val DEFAULT_MIN_BUFFER = 1500
            val DEFAULT_MAX_BUFFER = 3000
            val DEFAULT_BUFFER = 1000
            val DEFAULT_BACK_BUFFER = DEFAULT_BUFFER // 开始播放需要1000ms的缓存
            val DEFAULT_BACK_BUFFER_REBUFFER = DEFAULT_BUFFER // 重新缓冲后播放需要1000ms的缓存

            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    DEFAULT_MIN_BUFFER,
                    DEFAULT_MAX_BUFFER,
                    DEFAULT_BACK_BUFFER, // 开始播放 （播放器需要的缓冲数据）
                    DEFAULT_BACK_BUFFER_REBUFFER // 重新缓冲后开始播放 （播放器需要的缓冲数据）
                )
                .setTargetBufferBytes(10 * 1024 * 1024) // 设置要用于存储已载入媒体的最大缓存
                .build()
            setLoadControl(loadControl)

        }.build()
        // Assigned before the setters below, because they only reach the player through exoPlayer.
        exoPlayer = player
        //先更新配置
        setAutoPlay(autoPlay)
        setVolume(volume)
        setLoopCount(maxLoopCount)
        setScalingMode(scalingMode)

        // 设置播放器到视图
        playerView.player = player

        // 注册监听
        player.addListener(playerListener)
        // Cleared so resume and onAttachedToWindow stop rebuilding once a live player exists.
        released = false

        return player
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            playStateListener?.onPlayStateChanged(WeVideoPlayState.stateMap[playbackState] ?: WeVideoPlayState.UNKNOW)
            when (playbackState) {
                Player.STATE_READY -> {
                    // onPrepared fires once per loaded source; setFile, setUri, stopPlay and
                    // release reset the flag, so rebuffering back to READY does not repeat it.
                    if (renderedFirstFrame) return
                    renderedFirstFrame = true
                    playStateListener?.onPrepared()
                }
                Player.STATE_BUFFERING -> {

                }
                Player.STATE_ENDED -> {
                    //maxLoopCount < 0 循环播放
                    if (!(maxLoopCount >= 0 && retryCount < maxLoopCount - 1))return
                    retryCount++
                    exoPlayer?.let { player ->
                        player.seekTo(player.currentMediaItemIndex, 0L)
                        player.play()
                    }
                }
                Player.STATE_IDLE -> {

                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Only the numeric PlaybackException code reaches the callback, as a string.
            playStateListener?.onError(error.errorCode.toString())
        }

        override fun onRenderedFirstFrame() {
            // Reveals the view that setFile, setUri, stopPlay or release made transparent.
            playerView.alpha = 1f
        }
    }

    // 在View attach到窗口时调用
    override fun onAttachedToWindow() {
        AppLog.logger.d("tag_we_video_view_exo", "onAttachedToWindow, lastUri:$currentSource, autoPlay:$autoPlay")
        // Rebuilds only when auto-play is on and an earlier detach or release dropped the player,
        // so a paused manual-mode player is left alone.
        if (autoPlay && !currentSource.isNullOrEmpty() && released){
            setUri(currentSource!!)
        }
    }
    // 在View detach从窗口时调用
    override fun onDetachedFromWindow() {
        AppLog.logger.d("tag_we_video_view_exo", "onDetachedFromWindow, releaseMode: $releaseMode")
        when (releaseMode) {
            // Auto mode frees the decoder on detach; currentSource is kept so a later attach can
            // reload it.
            VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> {
                release()  // 会将 released 设为 true
            }
            VideoReleaseMode.MANUAL_RELEASE -> {
                // 手动模式，只暂停不释放
                exoPlayer?.pause()
            }
        }
    }

    override fun release() {
        // 防止重复释放
        AppLog.logger.d("tag_we_video_view_exo", "release")
        // Makes release idempotent, since it can be called both directly and from
        // onDetachedFromWindow.
        if (released) {
            AppLog.logger.d("tag_we_video_view_exo", "Already released, skipping")
            return
        }

        // 释放播放器
        exoPlayer?.let { player ->
            try {
                // The listener is removed first so the stop below sends no state callbacks to the
                // client.
                player.removeListener(playerListener)
                player.stop()
                player.clearVideoSurface()
                player.release()
                AppLog.logger.d("tag_we_video_view_exo", "player released successfully")
            } catch (e: Exception) {
                AppLog.logger.e("tag_we_video_view_exo", "Failed to release player", e)
            }
        }

        // 标记为已释放
        released = true
        // Dropping the reference makes the next ensurePlayer build a fresh player, while
        // currentSource survives for resume.
        exoPlayer = null

        // 重置状态
        playerView.player = null
        playerView.alpha = 0f
        renderedFirstFrame = false
        retryCount = 0
    }

    @OptIn(UnstableApi::class)
    private val controllerVisibilityListener = PlayerControlView.VisibilityListener { visibility ->

    }

    // 网络视频走带缓存的数据源
    @OptIn(UnstableApi::class)
    private fun getMediaSource(mediaItem: MediaItem): MediaSource {
        // Reads go through the shared cache and fetch misses over HTTP, following redirects
        // between http and https; FLAG_IGNORE_CACHE_ON_ERROR makes the rest of a request bypass
        // the cache after a cache read error.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache)
            .setCacheReadDataSourceFactory(
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
            )
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val extractorsFactory = DefaultExtractorsFactory()
        // A progressive source reads single media files with the default extractors, so adaptive
        // streams are not handled on this path.
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
            .createMediaSource(mediaItem)
    }
}
