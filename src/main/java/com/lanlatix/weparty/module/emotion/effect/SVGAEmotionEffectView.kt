/*
 * Plays one emotion effect inside this frame layout. taltaTro plays the SVGA animation and can
 * afterwards show a result: a downloaded image on taltaTro for ordinary emotions, or a
 * SlotMachineResultView for slot machines. play() derives the fill mode, recycling, priority and
 * loop behaviour from the params. When the animation completes, it either finishes or launches a
 * view-scope coroutine that shows the result. A finite result is cleared by a runnable posted
 * after resultDuration ms. stop() undoes all of this through the shared resultJob and
 * pendingRunnable fields.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.TaltaTro
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.opensource.svgaplayer.FillMode
import app.coroutine.getViewScope
import app.lifecycle.EffectRange
import app.effect.dynamic.DynamicEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.callback2.PlayerListener
import svga.effect.SVGAEffectEntity
import app.ui.visibility.hide

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Lazy, but init adds it at once, so it is created together with the view.
     */
    private val taltaTro by lazy { TaltaTro(context) }

    /**
     * Only added as a child the first time a slot machine result is shown.
     */
    private val slotMachineView by lazy { SlotMachineResultView(context) }

    /**
     * Overwritten on every play call, even with null; notifyEmotionIfSelf reads this field rather
     * than the params captured by a callback, so it reflects the latest play.
     */
    private var emotionEntity: SVGAEmotionEffectParams? = null

    /**
     * Holds only the most recently posted result-clearing runnable, which stop() removes.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Holds only the latest result coroutine; stop() cancels it, and earlier jobs are no longer
     * referenced.
     */
    private var resultJob: Job? = null

    init {
        addView(taltaTro, MATCH_PARENT, MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        taltaTro.pause()
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        // Any effect that is not SVGAEmotionEffectParams, including null, reports error 100 and
        // plays nothing.
        val params = effect as? SVGAEmotionEffectParams
        emotionEntity = params
        if (params == null) {
            listener?.onError(100)
            return
        }
        val notify = params.emotionNotify
        val data = notify.emotionInfo

        val type = data.type
        // 老虎机和其它情绪的填充模式有区别
        if (type == EmotionType.SLOT_MACHINE.value) {
            taltaTro.setFillMode(FillMode.Backward)
        } else {
            taltaTro.setFillMode(FillMode.Forward)
        }

        // 结果索引非 0 表示动画后还要展示结果
        val isSlotMachine = notify.resultIndex != 0
        // 没有结果时立即回收
        taltaTro.setQuickRecycled(!isSlotMachine)

        val weight = params.weight
        // Plays with a result always use priority 0; otherwise the weight is used, so weight 5
        // without a result gives priority "5".
        val priority = if (isSlotMachine) 0 else weight
        // A negative weight keeps the result on screen. The listener then gets onInfiniteLoop
        // instead of onComplete, and finishEffect leaves the animation running.
        val isInfiniteLoop = weight < 0

        // For a looped play with a result, a non-slot-machine type skips the SVGA animation and
        // shows its result directly. Only the slot machine branch below passes an EffectRange.
        if (isSlotMachine && params.loop) {
            if (notify.emotionInfo.type != EmotionType.SLOT_MACHINE.value) {
                resultJob = getViewScope().launch {
                    playNormalResult(params, listener, isInfiniteLoop)
                }
                return
            }

            // 老虎机循环 需要先播放循环动画，接着播放结果循环
            taltaTro.play(
                SVGAEffectEntity(
                    path = params.layoutName,
                    pathType = PathType.FILE,
                    priority = priority.toString(),
                    range = EffectRange()
                ),
                object : PlayerListener {
                    // The self-notification happens when the animation ends, before the result is
                    // shown.
                    override fun onComplete() {
                        notifyEmotionIfSelf(this@SVGAEmotionEffectView)
                        resultJob = getViewScope().launch {
                            playSlotMachineResult(params, listener, isInfiniteLoop)
                        }
                    }

                    override fun onError(code: Int) {
                        params.extraConfig?.onError(code)
                        listener?.onError(code)
                    }

                    override fun onInfiniteLoop() {
                        params.extraConfig?.onInfiniteLoop()
                        listener?.onInfiniteLoop()
                    }

                    override fun onPlayStart() {
                    }
                }
            )

        } else {
            // 播放动画
            taltaTro.play(
                SVGAEffectEntity(
                    path = params.layoutName,
                    pathType = PathType.FILE,
                    priority = priority.toString()
                ),
                object : PlayerListener {

                    override fun onComplete() {

                        notifyEmotionIfSelf(this@SVGAEmotionEffectView)

                        // With no result, the animation is stopped only when the effect is not an
                        // infinite loop.
                        if (!isSlotMachine) {
                            // 非结果动画直接结束
                            finishEffect(listener, !isInfiniteLoop)
                            return
                        }

                        if (params.emotionNotify.emotionInfo.type != EmotionType.SLOT_MACHINE.value) {
                            // 不是老虎机，且是结果动画
                            resultJob = getViewScope().launch {
                                playNormalResult(params, listener, isInfiniteLoop)
                            }
                        } else {
                            // 老虎机结果
                            resultJob = getViewScope().launch {
                                playSlotMachineResult(params, listener, isInfiniteLoop)
                            }
                        }
                    }

                    override fun onError(code: Int) {
                        params.extraConfig?.onError(code)
                        listener?.onError(code)
                    }

                    override fun onInfiniteLoop() {
                        params.extraConfig?.onInfiniteLoop()
                        listener?.onInfiniteLoop()
                    }

                    override fun onPlayStart() {
                    }
                }
            )
        }
    }

    /**
     * Suspends until the emotion download returns a local path; a null path ends the effect
     * without showing a result.
     */
    private suspend fun playNormalResult(
        params: SVGAEmotionEffectParams,
        listener: PlayerListener?,
        isInfiniteLoop: Boolean
    ) {

        // 使用下载的
        val path = EmotionModule.downloadAllEmotions(params.emotionNotify) ?: run {
            finishEffect(listener, !isInfiniteLoop)
            return
        }

        // The result image is shown on the same taltaTro that played the animation.
        taltaTro.setImageURI(Uri.parse(path))
        val showDuration = params.emotionNotify.emotionInfo.resultDuration
        if (isInfiniteLoop) {
            params.extraConfig?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            // With a resultDuration of 3000, the image is cleared and the effect completes 3 s
            // later, always stopping the animation.
            val runnable = Runnable {
                taltaTro.setImageURI(null)
                finishEffect(listener, true)
            }
            pendingRunnable = runnable
            postToUiThreadDelayed(
                runnable,
                showDuration.toLong()
            )
        }
    }

    /**
     * The listener's onComplete fires whether or not the animation is stopped.
     */
    fun finishEffect(listener: PlayerListener?, shouldStopSvga: Boolean) {
        if (shouldStopSvga) taltaTro.stop()
        listener?.onComplete()
    }

    private suspend fun playSlotMachineResult(
        params: SVGAEmotionEffectParams,
        listener: PlayerListener?,
        isInfiniteLoop: Boolean
    ) {
        // Checking the parent keeps repeated results from adding the same child twice, which
        // addView rejects.
        if (slotMachineView.parent == null) {
            addView(slotMachineView, MATCH_PARENT, MATCH_PARENT)
        }
        // A false result hides the slot machine view and ends the effect at once.
        val result = slotMachineView.showResult(params.emotionNotify)
        if (!result) {
            hideSlotMachine()
            finishEffect(listener, !isInfiniteLoop)
        } else {
            if (isInfiniteLoop) {
                params.extraConfig?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            } else {
                // 结果展示完直接结束
                val showDuration = params.emotionNotify.emotionInfo.resultDuration
                val runnable = Runnable {
                    // 结果的清除工作
                    hideSlotMachine()
                    finishEffect(listener, true)
                }
                pendingRunnable = runnable
                postToUiThreadDelayed(
                    runnable,
                    showDuration.toLong()
                )
            }
        }
    }

    fun hideSlotMachine() {
        slotMachineView.hide()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        // ignore
    }

    /**
     * Maps to VISIBLE or GONE only, so isVisibility() is true exactly when this was called with
     * true.
     */
    override fun setVisibility(visible: Boolean) {
        if (visible) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
        }
    }

    /**
     * Tears down every stage without calling any listener, so a caller that stops the effect gets
     * no onComplete.
     */
    override fun stop() {
        taltaTro.stop()
        taltaTro.setImageURI(null)
        hideSlotMachine()
        resultJob?.cancel()
        pendingRunnable?.let { removeFromUiThread(it) }
    }

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * Registers the notify only when the latest play's sender is the current user, the mic is
         * open and the params are marked cached.
         */
        private fun notifyEmotionIfSelf(view: SVGAEmotionEffectView) {
            val notify = view.emotionEntity?.emotionNotify
            if (notify != null && notify.fromUid == ProfileModule.getSelfUid() && RoomModule.isMicOpen() &&
                view.emotionEntity?.cached == true
            ) {
                // 自己发出的情绪才通知 EmotionModule
                EmotionModule.registerEmotionNotify(notify)
            }
        }
    }
}
