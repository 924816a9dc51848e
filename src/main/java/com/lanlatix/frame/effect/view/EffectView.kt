/*
 * Shows queued dynamic effects one at a time inside a FrameLayout, keeping one child view per
 * effect class. addEntity queues an entity by its unique id, creates and hides that class's view
 * on first use, and calls playNext. playNext takes the lowest-keyed entity, shows its view, hides
 * the others and starts playback. Completion, error or an optional timeout clears currentView and
 * playingEntity and calls playNext again, so the queue drains in key order. playStatus gates
 * everything: PAUSE and STOP block new playback, and STOP also drops addEntity calls until reset
 * or play sets PLAY again.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MainThread
import applog.AppLog
import com.lanlatix.frame.effect.data.PlayStatus
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import effect.cache.EffectManager
import effect.cache.EffectViewRegistry
import app.effect.dynamic.DynamicEffect
import app.callback2.PlayerListener
import java.util.TreeMap

/**
 * 特效显示View
 * - 支持多种类型
 * - 支持同一类型，缓存播放和打断播放
 * - 支持不同类型，缓存播放
 */
class EffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
    /**
     * Resolved on first use, which happens only in stop. If EffectManager has no instance yet, its
     * hostFactory is invoked to create one. With no factory this throws IllegalArgumentException,
     * and if the factory leaves instance null the !! throws.
     */
    private val player: EffectViewRegistry by lazy {
        var manager = EffectManager.instance
        if (manager == null) {
            val initializer = EffectManager.hostFactory
                ?: throw IllegalArgumentException("Effect no init")
            initializer.invoke()
            manager = EffectManager.instance
        }
        manager!!
    }
    /**
     * Sorted by unique id string, not by insertion order. Re-adding an id replaces the queued
     * entity, and ids "10" and "9" dequeue with "10" first because strings compare character by
     * character.
     */
    val pendingEntities = TreeMap<String, DynamicEffect<out EffectView2>>()
    /**
     * One reusable child view per entity class name, created in addEntity and released only by
     * reset.
     */
    private val viewsByClass = HashMap<String, EffectView2>()
    private var playStatus: PlayStatus = PlayStatus.PLAY
    /**
     * Non-null while an entity is playing; playNext without clear returns early while it is set.
     */
    var currentView: EffectView2? = null
        private set
    /**
     * The entity whose callbacks and timeout still count; the listeners and TimeoutRunnable
     * compare against it to ignore stale events.
     */
    var playingEntity: DynamicEffect<out EffectView2>? = null
        private set
    /**
     * At most one pending timeout is kept, and each new playNext or stop cancels the previous one.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
    }

    override fun removeFromParent(parent: ViewGroup) {
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun setMute(mute: Boolean) {
        currentView?.setMute(mute)
    }

    /**
     * Neither argument is read here. This only restores PLAY and calls playNext(false), which
     * starts the next queued entity only if no view is current.
     */
    @MainThread
    override fun play(entity: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        AppLog.d(TAG, "play, entity:$entity")
        playStatus = PlayStatus.PLAY
        playNext(false)
    }

    /**
     * The timeout is cancelled before the status check, so a repeated stop still clears it. The
     * first stop also empties the queue, stops the current view and unregisters this view from the
     * registry.
     */
    @MainThread
    override fun stop() {
        AppLog.d(TAG, "stop")
        timeoutRunnable?.let { removeFromUiThread(it) }
        timeoutRunnable = null
        if (playStatus == PlayStatus.STOP) {
            AppLog.d(TAG, "stop, current play status is stop")
            return
        }
        playStatus = PlayStatus.STOP
        pendingEntities.clear()
        currentView?.stop()
        currentView = null
        player.removeView(this)
    }

    /**
     * Moves only from PLAY to PAUSE. While paused, playNext does nothing, so a completion does not
     * start the next entity.
     */
    @MainThread
    override fun pause() {
        AppLog.d(TAG, "pause")
        if (playStatus != PlayStatus.PLAY) {
            AppLog.d(TAG, "pause, current play status is not play")
            return
        }
        playStatus = PlayStatus.PAUSE
        currentView?.pause()
    }

    /**
     * Detaching from the window stops playback and clears the queue.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Stops, detaches and forgets every cached child view, then sets PLAY so addEntity accepts
     * entities again. Views are recreated on the next add.
     */
    @MainThread
    fun reset() {
        stop()
        viewsByClass.forEach { it.value.removeFromParent(this) }
        viewsByClass.clear()
        playStatus = PlayStatus.PLAY
    }

    @MainThread
    fun addEntity(
        entity: DynamicEffect<out EffectView2>,
    ) {
        AppLog.d(TAG, "add, entity:$entity")
        // After stop, entities are dropped until reset or play restores PLAY.
        if (playStatus == PlayStatus.STOP) {
            AppLog.d(TAG, "add, stop, entity:$entity")
            return
        }
        val entityUniqueId = entity.uniqueIdString
        pendingEntities[entityUniqueId] = entity
        // 创建View并缓存处理
        val entityClassName = entity::class.java.name
        // Views are cached by entity class, so entities of the same class share one view and play
        // through it in turn.
        var newView = viewsByClass[entityClassName]
        if (newView == null) {
            AppLog.d(TAG, "add, create view, entityClassName:$entityClassName, entity:$entity")
            newView = entity.createView(context, null, 0)
            viewsByClass[entityClassName] = newView
            newView.addToParent(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // New views start hidden; playNext shows only the one it plays.
            newView.setVisibility(false)
        }
        // A clipped entity passes clear=true, so playNext starts the lowest-keyed queued entity
        // even while another plays. The old entity's later onComplete is then ignored by the
        // playingEntity check.
        playNext(entity.isClipped)
    }

    /**
     * Does nothing unless the status is PLAY. An entity leaves the queue before its view is looked
     * up, so an entity whose class has no cached view is dropped.
     */
    private fun playNext(clear: Boolean) {
        AppLog.d(TAG, "playNext")

        if (playStatus != PlayStatus.PLAY) {
            AppLog.d(TAG, "playNext, not play status")
            return
        }

        // 正在播放不清除队列的情况下，直接返回
        if (!clear && currentView != null) {
            AppLog.d(TAG, "playNext, playing")
            return
        }

        val firstEntity = pendingEntities.pollFirstEntry()
        if (firstEntity == null) {
            AppLog.d(TAG, "playNext, effect entity is empty")
            return
        }

        val entity = firstEntity.value
        val effectView = viewsByClass[entity::class.java.name]
        if (effectView == null) {
            AppLog.d(TAG, "playNext, effect view null, entity:$entity")
            return
        }

        // 同一时间只显示一个View
        effectView.setVisibility(true)
        // Hiding every other visible view keeps a single view on screen, even when an interrupt
        // switches classes.
        viewsByClass.forEach {
            if (it.value.isVisibility() && it.value != effectView) {
                it.value.setVisibility(false)
            }
        }

        playingEntity = entity
        currentView = effectView
        AppLog.d(TAG, "playNext, play, entity:$entity")

        // 特效播放超时Runnable处理
        timeoutRunnable?.let { removeFromUiThread(it) }
        // A durationMillis of -1 means no timeout. Any other value posts a TimeoutRunnable for
        // that many milliseconds; for example, 5000 ends the effect after five seconds unless it
        // completes first.
        if (entity.durationMillis != -1L) {
            TimeoutRunnable(entity).apply {
                postToUiThreadDelayed(this, entity.durationMillis)
                timeoutRunnable = this
            }
        }

        // 播放准备开始
        entity.extraConfig?.onPlayStart()
        effectView.play(entity, object : PlayerListener {
            override fun onPlayStart() {}

            // An infinite loop cancels the timeout, so the effect runs until stop, an interrupt or
            // an error.
            override fun onInfiniteLoop() {
                timeoutRunnable?.let { removeFromUiThread(it) }
                timeoutRunnable = null
            }

            override fun onComplete() {
                AppLog.d(TAG, "playNext, play complete, entity:$entity")
                // An interrupted entity must not hide or clear the one now playing.
                if (entity != playingEntity) {
                    entity.extraConfig?.onComplete()
                    return
                }
                timeoutRunnable?.let { removeFromUiThread(it) }
                timeoutRunnable = null
                // Here currentView is the view of this entity, so both calls hide the same view.
                effectView.setVisibility(false)
                currentView?.setVisibility(false)
                currentView = null
                playingEntity = null
                entity.extraConfig?.onComplete()
                // currentView is cleared first so that playNext(false) gets past its playing check
                // and starts the next entity.
                playNext(false)
            }

            // Errors clear the same state as completion, pass the int error type to the entity's
            // config and move on to the next entity.
            override fun onError(errorType: Int) {
                AppLog.e(TAG, "playNext, play error, effectView:$effectView, error:$errorType, entity:$entity")
                timeoutRunnable?.let { removeFromUiThread(it) }
                timeoutRunnable = null
                currentView?.setVisibility(false)
                currentView = null
                playingEntity = null
                entity.extraConfig?.onError(errorType)
                playNext(false)
            }
        })
    }

    /**
     * Ends an entity that runs past its durationMillis. It checks playingEntity first because an
     * interrupt or completion may have moved on before it fires.
     */
    private inner class TimeoutRunnable(private val timeoutEffectEntity: DynamicEffect<out EffectView2>) : Runnable {
        override fun run() {
            AppLog.d(TAG, "timeoutRunnable run")
            if (timeoutEffectEntity != playingEntity) {
                AppLog.d(TAG, "timeoutRunnable return, for playingEntity is not timeoutEntity")
                return
            }
            // The view is stopped before hiding because, unlike on completion, its playback is
            // still running.
            currentView?.stop()
            currentView?.setVisibility(false)
            currentView = null
            // A timeout counts as completion for the entity's config, and the queue is advanced.
            playingEntity?.extraConfig?.onComplete()
            playingEntity = null
            timeoutRunnable = null
            playNext(false)
        }
    }

    companion object {
        private const val TAG = "tag_effect_view"
    }
}
