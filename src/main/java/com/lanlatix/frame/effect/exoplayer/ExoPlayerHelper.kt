/*
 * Manages an ExoPlayer bound to a weakly held view, creating it when the observed lifecycle shows
 * the screen and releasing it when the screen hides. Builder captures the view and playback
 * settings and copies them into a new helper, and attachLifecycle must then be called so that
 * lifecycle callbacks drive initializePlayer and releasePlayer. On API 24 and above the player
 * lives from onStart to onStop, and below that from onResume to onPause. Every new player gets the
 * stored settings again, and no playback position is restored.
 */
package com.lanlatix.frame.effect.exoplayer

import android.os.Build
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.lang.ref.WeakReference

/**
 * ExoPlayer 工具类，生命周期监听
 * 在[Android 7.0 Multi-window]中，应当在播放器视图从屏幕消失时暂停播放器，
 * 并在播放器可见时恢复播放器--也就是在onPause和onResume的时候控制。因此释放 ExoPlayer 实例的时机不应该放在onPause中,
 * 而应该放在 onStop 中
 */
class ExoPlayerHelper : DefaultLifecycleObserver {

    companion object

    private var videoScalingMode: Int? = null
    private var uriString: String? = null
    /**
     * Held weakly so the helper, kept by the lifecycle as an observer, does not keep the view
     * alive; once the view is collected, initializePlayer does nothing.
     */
    private var viewRef: WeakReference<View?> = WeakReference(null)
    private var player: ExoPlayer? = null
    private var playWhenReady = true
    private var repeatMode: Int = Player.REPEAT_MODE_OFF

    /**
     * 关联生命周期
     * 该方法在 [ComponentActivity.onCreate] 或 [Fragment.onCreate]之前调用，
     * 防止漏掉生命周期事件
     * Get lifecycle from [ComponentActivity.getLifecycle] or [Fragment.getLifecycle]
     */
    fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun initializePlayer() {
        val playerView: StyledPlayerView? = getView() as? StyledPlayerView
        // Only a StyledPlayerView can host the player; any other view or a cleared reference
        // leaves player null.
        if (playerView == null) return
        val player: ExoPlayer =  ExoPlayer.Builder(playerView.context).build()
        playerView.player = player
        // Without a URI the player is prepared with no media item.
        uriString?.let {
            val mediaItem = MediaItem.fromUri(it)
            player.setMediaItem(mediaItem)
        }
        videoScalingMode?.let {
            player.videoScalingMode = it
        }
        player.playWhenReady = playWhenReady
        player.repeatMode = repeatMode
        player.prepare()
        this.player = player
    }

    fun releasePlayer() {
        player?.run {
            release()
        }
        // Cleared so that the null check in onResume can build a new player.
        player = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Below API 24 a new player is built on every resume because onPause released it; on 24
        // and above this only runs when onStart left no player.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || player == null) {
            initializePlayer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // On API 24 and above a paused activity can stay visible in multi-window, so the player is
        // kept from start to stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Returns null once the view has been collected, or when the helper was not made by Builder.
     */
    fun getView(): View? {
        return viewRef.get()
    }

    /**
     * Defaults match the helper's own: play when ready, repeat off, and no scaling mode or URI.
     */
    class Builder(private val targetView: View) {

        private var videoScalingMode: Int? = null
        private var uriString: String? = null
        private var playWhenReady: Boolean = true
        private var repeatMode: Int = Player.REPEAT_MODE_OFF

        /**
         * If this is never set, initializePlayer leaves the player's scaling mode untouched.
         */
        fun setVideoScalingMode(@C.VideoScalingMode videoScalingMode: Int): Builder {
            this.videoScalingMode = videoScalingMode
            return this
        }

        fun setUriString(uri: String): Builder {
            this.uriString = uri
            return this
        }

        fun setPlayWhenReady(playWhenReady: Boolean): Builder {
            this.playWhenReady = playWhenReady
            return this
        }

        fun setRepeatMode(@Player.RepeatMode repeatMode: Int): Builder {
            this.repeatMode = repeatMode
            return this
        }

        /**
         * Each call gives a new helper, which does nothing until attachLifecycle is called.
         */
        fun build(): ExoPlayerHelper {
            val helper = ExoPlayerHelper()
            helper.viewRef = WeakReference(targetView)
            helper.uriString = uriString
            helper.videoScalingMode = videoScalingMode
            helper.repeatMode = repeatMode
            helper.playWhenReady = playWhenReady
            return helper
        }
    }
}
